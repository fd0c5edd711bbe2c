// Obfuscated name of androidx.transition.AutoTransition (served library).
package r1;

import androidx.transition.AutoTransition;

public class b_2 extends AutoTransition {
}
