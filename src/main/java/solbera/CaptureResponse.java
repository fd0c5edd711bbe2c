/*
 * Holds the fields of a capture result as plain public strings, each starting as null, and renders
 * them as one labelled line of text.
 */
package solbera;

public final class CaptureResponse
{
    public String ci;
    public String dc;
    public String dpId;
    public String errCode;
    public String errInfo;
    public String fCount;
    public String fType;
    public String hmac;
    public String iCount;
    public String mc;
    public String mi;
    public String nmPoints;
    public String pCount;
    public String pType;
    public String pidData;
    public String pidDatatype;
    public String qScore;
    public String rdsId;
    public String rdsVer;
    public String sessionKey;
    
    @Override
    public String toString() {
        // The text is built by chaining appends, with each value wrapped in single quotes. Some
        // labels differ from the field names, such as dpID, rdsID, PidDatatype and Piddata. The
        // last value and the closing brace go to the helper call together with the builder.
        return android.support.v4.media.ServiceCallSteps.finishWith(new StringBuilder("CaptureResponse{errCode='").append(errCode).append("', errInfo='").append(errInfo).append("', fCount='").append(fCount).append("', fType='").append(fType).append("', iCount='").append(iCount).append("', iType='").append((String)null).append("', pCount='").append(pCount).append("', pType='").append(pType).append("', nmPoints='").append(nmPoints).append("', qScore='").append(qScore).append("', dpID='").append(dpId).append("', rdsID='").append(rdsId).append("', rdsVer='").append(rdsVer).append("', dc='").append(dc).append("', mi='").append(mi).append("', mc='").append(mc).append("', ci='").append(ci).append("', sessionKey='").append(sessionKey).append("', hmac='").append(hmac).append("', PidDatatype='").append(pidDatatype).append("', Piddata='"), pidData, "'}");
    }
}
