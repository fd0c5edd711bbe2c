/*
 * Builds a fixed layout of device parameter fields. Each key maps to its length, its start offset
 * within one contiguous record, and a third value, which is 4 for the amount, count and
 * unconfirmed-record fields and 0 otherwise. Offsets come from the running totalOffset, so the
 * order of the addParam calls in the constructor fixes every field's position. The final
 * totalOffset is the record's total length.
 */
package garteto;

import java.util.HashMap;

public final class DeviceParamTable extends Object {
  /**
   * Each entry is {length, offset, i2}. A key added twice keeps only the later entry, but both
   * additions still advance totalOffset.
   */
  public final HashMap<DeviceParamKey, int[]> paramTable = new HashMap<>();
  public int totalOffset = 0;

  public DeviceParamTable() {
    this.addParam(DeviceParamKey.DeviceParamTrmnlNo, 8, 0);
    this.addParam(DeviceParamKey.DeviceParamMerchNo, 15, 0);
    this.addParam(DeviceParamKey.DeviceParamBatchNo, 6, 0);
    this.addParam(DeviceParamKey.DeviceParamFlowNo, 6, 0);
    this.addParam(DeviceParamKey.DeviceParamSignFlag, 1, 0);
    this.addParam(DeviceParamKey.DeviceParamSettleFlag, 1, 0);
    this.addParam(DeviceParamKey.DeviceParamParamterVersion, 16, 0);
    this.addParam(DeviceParamKey.DeviceParamParamterTaskId, 8, 0);
    this.addParam(DeviceParamKey.DeviceParamSoftVersion, 11, 0);
    this.addParam(DeviceParamKey.DeviceParamSoftTaskId, 8, 0);
    this.addParam(DeviceParamKey.DeviceParamMerchNm, 60, 0);
    this.addParam(DeviceParamKey.DeviceParamDebitTotalAmount, 4, 4);
    this.addParam(DeviceParamKey.DeviceParamDebitTotalCount, 4, 4);
    this.addParam(DeviceParamKey.DeviceParamCreditTotalAmount, 4, 4);
    this.addParam(DeviceParamKey.DeviceParamCreditTotalCount, 4, 4);
    this.addParam(DeviceParamKey.DeviceParamSignedDate, 14, 0);
    this.addParam(DeviceParamKey.DeviceParamLastOrderPrintStatus, 1, 0);
    this.addParam(DeviceParamKey.DeviceParamMerchCode, 11, 0);
    this.addParam(DeviceParamKey.DeviceParamPosYear, 4, 0);
    this.addParam(DeviceParamKey.DeviceParamUpadteUrl, 64, 0);
    this.addParam(DeviceParamKey.DeviceParamPosDate, 14, 0);
    this.addParam(DeviceParamKey.DeviceParamUnconfirmRecord, 4, 4);
    this.addParam(DeviceParamKey.DeviceParamTmsFlag, 1, 0);
    this.addParam(DeviceParamKey.DeviceParamPosSN, 30, 0);
  }

  /**
   * Takes the current totalOffset as this field's start and then adds i. For example, TrmnlNo
   * takes bytes 0-7, MerchNo starts at 8, and after all 24 fields totalOffset is 299.
   */
  public final void addParam(DeviceParamKey key, int i, int i2) {
    this.paramTable.put(key, new int[] {i, this.totalOffset, i2});
    this.totalOffset += i;
  }
}
