/*
 * Keeps two selection lists of a profile fragment in step with a multi-choice dialog. Checking
 * item i adds the option and the type at index i, and unchecking removes them.
 */
package app.ui;

import android.content.DialogInterface;

public final class MultiChoiceListener
    implements android.content.DialogInterface.OnMultiChoiceClickListener
{

    public final ProfileFragment owner;

    @Override
    public final void onClick(DialogInterface dialoginterface, int i, boolean flag)
    {
        ProfileFragment profilefragment = owner;
        if(flag) {
            // Both arrays are read at the same dialog position, so they must share one order and
            // length.
            profilefragment.pendingOptions.add(profilefragment.quickAccessOptions[i]);
            profilefragment.reservedList.add(profilefragment.quickAccessTypeArray[i]);
        } else {
            profilefragment.pendingOptions.remove(profilefragment.quickAccessOptions[i]);
            profilefragment.reservedList.remove(profilefragment.quickAccessTypeArray[i]);
        }
    }

    public MultiChoiceListener(ProfileFragment profilefragment)
    {
        owner = profilefragment;
    }
}
