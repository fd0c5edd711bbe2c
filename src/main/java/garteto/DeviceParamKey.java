package garteto;

/**
 * @brief 设备参数.
 */
public enum DeviceParamKey {
	/**
	 * Terminal no.
	 */
	DeviceParamTrmnlNo,
	/**
	 * 商户号.
	 */
	DeviceParamMerchNo,
	/**
	 * 批次号.
	 */
	DeviceParamBatchNo,
	/**
	 * 流水号.
	 */
	DeviceParamFlowNo,
	/**
	 * 签到标志.
	 */
	DeviceParamSignFlag,
	/**
	 * 结算标志.
	 */
	DeviceParamSettleFlag,
	/**
	 * 参数版本.
	 */
	DeviceParamParamterVersion,
	/**
	 * 参数TaskId.
	 */
	DeviceParamParamterTaskId,
	/**
	 * 软件版本.
	 */
	DeviceParamSoftVersion,
	/**
	 * 软件TaskId.
	 */
	DeviceParamSoftTaskId,
	/**
	 * 商户名称.
	 */
	DeviceParamMerchNm,
	/**
	 * 借记卡总额.
	 */
	DeviceParamDebitTotalAmount,
	/**
	 * 借记卡笔数.
	 */
	DeviceParamDebitTotalCount,
	/**
	 * 信用卡总额.
	 */
	DeviceParamCreditTotalAmount,
	/**
	 * 信用卡笔数.
	 */
	DeviceParamCreditTotalCount,
	/**
	 * 签到日期.
	 */
	DeviceParamSignedDate,
	/**
	 * Constants from here on carry no comment; names are used as spelled.
	 */
	DeviceParamLastOrderPrintStatus,
	DeviceParamMerchCode,
	DeviceParamPosYear,
	DeviceParamUpadteUrl,
	DeviceParamPosDate,
	DeviceParamUnconfirmRecord,
	DeviceParamTmsFlag,
	/**
	 * 机子SN.
	 */
	DeviceParamPosSN

}
