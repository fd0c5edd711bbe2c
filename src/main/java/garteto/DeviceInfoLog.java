/*
 * Formats a text block describing the connected reader: its address and name from
 * controller.sender, a firmware version, and a fixed SDK version line. toString fills a missing
 * firmware version from controller.ksn before formatting.
 */
package garteto;

import java.io.Serializable;

public final class DeviceInfoLog implements Serializable {
    public DeviceInfo device;
    public String firmwareVersion;
    public final CafSwipeController controller;

    public DeviceInfoLog(CafSwipeController controller) {
        this.controller = controller;
    }

    @Override
    public final String toString() {
        // An empty or null firmwareVersion is replaced by controller.ksn and kept in the field, so
        // the value remains after this call returns.
        if ("".equals(this.firmwareVersion) || this.firmwareVersion == null) {
            this.firmwareVersion = this.controller.ksn;
        }
        StringBuilder sb = androidx.core.view.CardReaderHelpers.newBuilder("\n\t\t\n -----------------------------------------------------\n \t\t\t\tDeviceInformationLog\t\t\t\t\n DeviceAddress:\t");
        sb.append(this.controller.sender.address);
        sb.append("\n DeviceName:\t");
        sb.append(this.controller.sender.name);
        sb.append("\n FirmwareVersion:\t");
        return android.support.v4.media.ServiceCallSteps.finishWith(sb, this.firmwareVersion,
                "\n SDKVersion:\t202111151603\n -----------------------------------------------------");
    }
}
