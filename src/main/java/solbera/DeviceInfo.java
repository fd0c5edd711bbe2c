/*
 * Carries six device identity strings as public fields and prints them as one labelled line, with
 * each value in quotes.
 */
package solbera;

public final class DeviceInfo
{
    public String dc;
    public String dpId;
    public String mc;
    public String mi;
    public String rdsId;
    public String rdsVer;

    @Override
    public String toString() {
        return android.support.v4.media.ServiceCallSteps.finishWith(new StringBuilder("DeviceInfo{dpId='").append(dpId).append("', rdsId='").append(rdsId).append("', rdsVer='").append(rdsVer).append("', dc='").append(dc).append("', mi='").append(mi).append("', mc='"), mc, "'}");
    }
}
