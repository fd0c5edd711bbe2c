/*
 * Holds mutable settings for one card-reading transaction and derives two values from its current
 * TransactionFunction: the EMV tag list to request and a display name. Both check an override
 * first (tagList, cachedName). Otherwise they build the result from the function and
 * PosController.locale without storing it back.
 */
package garteto;

import androidx.activity.EmvTags;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @brief 关于读卡的全局变量.
 */
public final class TransactionParams  {

	
	public boolean active = true;
	/** 最大长度 */
	public byte maxLen = 12;
	public byte state = -1;
	/** 提示 */
	public String prompt = "";
	/** 交易名称, 为空时按交易类型生成 */
	public String cachedName = null;
	public long timestamp = 0;
	public byte retryCount = 1;
	/** 标签列表, 为空时按交易类型生成 */
	public ArrayList tagList = null;

	/**
	 * timeoutSec is mutable and starts at 60; the final timeout fields below are fixed at 60 on
	 * every instance.
	 */
	public byte timeoutSec = 60;
	public final boolean enabled;
	public final byte timeoutLimit = 60;
	public final int timeoutDefault = 60;
	/**
	 * dataLevel and forbidPolicy are final constants, FULL and FORBIT, on every instance.
	 */
	public final TransmitMode dataLevel = TransmitMode.FULL;
	
	/** 标志位. */
	public byte flags = 0;
	public final Permission forbidPolicy = Permission.FORBIT;
	public final String hint = "";
	/** 当前交易类型. */
	public TransactionFunction function = TransactionFunction.FUNC_BALANCE;

	/**
	 * @Title: 按当前交易类型返回需要的标签列表.
	 */
	public final List<byte[]> getTagList() {
		// A non-null tagList is returned as is; otherwise a fresh list is built on every call and
		// tagList stays null.
		if (this.tagList == null) {

			List<byte[]> list = new ArrayList<byte[]>();

			// 按 TransactionFunction 的序号选择
			switch (this.function.ordinal()) {
			case 0:
			case 1:
			case 2:
			case 29:
			case 31:
			case 33:
			case 34:
			case 23:
			case 21:
			case 19:
			case 30:
			// This group and case 63 leave the switch and get EmvTags.Z1 appended last; case 63
			// differs only by omitting EmvTags.V1.
			case 28:
				list.add(EmvTags.L);
				list.add(EmvTags.P);
				list.add(EmvTags.R);
				list.add(EmvTags.X1);
				list.add(EmvTags.N);
				list.add(EmvTags.v1);
				list.add(EmvTags.y1);
				list.add(EmvTags.W1);
				list.add(EmvTags.S);
				list.add(EmvTags.x1);
				list.add(EmvTags.M);
				list.add(EmvTags.Z);
				list.add(EmvTags.T);
				list.add(EmvTags.Y);
				list.add(EmvTags.W);
				list.add(EmvTags.p1);
				list.add(EmvTags.Q);
				list.add(EmvTags.V1);
				list.add(EmvTags.V);
				list.add(EmvTags.X);
				break;
			case 62:
				list.add(EmvTags.v1);
				list.add(EmvTags.X);
				list.add(EmvTags.R);
				list.add(EmvTags.N);
				list.add(EmvTags.Y1);
				// Cases 62 and 58 return early, so their lists never get EmvTags.Z1.
				return list;
			case 58:
				list.add(EmvTags.Y);
				list.add(EmvTags.v1);
				list.add(EmvTags.X1);
				list.add(EmvTags.X);
				list.add(EmvTags.R);
				list.add(EmvTags.L);
				list.add(EmvTags.N);
				list.add(EmvTags.M);
				list.add(EmvTags.Y1);
				list.add(EmvTags.Z);
				list.add(EmvTags.y1);
				return list;
			case 63:
				list.add(EmvTags.L);
				list.add(EmvTags.P);
				list.add(EmvTags.R);
				list.add(EmvTags.X1);
				list.add(EmvTags.N);
				list.add(EmvTags.v1);
				list.add(EmvTags.y1);
				list.add(EmvTags.W1);
				list.add(EmvTags.S);
				list.add(EmvTags.x1);
				list.add(EmvTags.M);
				list.add(EmvTags.Z);
				list.add(EmvTags.T);
				list.add(EmvTags.Y);
				list.add(EmvTags.W);
				list.add(EmvTags.p1);
				list.add(EmvTags.Q);
				list.add(EmvTags.V);
				list.add(EmvTags.X);
				break;
			// Any other function gets an empty list.
			default:
				return list;
			}
			list.add(EmvTags.Z1);
			return list;
		}
		return this.tagList;
	}

	/**
	 * enabled is final, so it is assigned here and is always true.
	 */
	public TransactionParams() {
		enabled = true;
	}

	/**
	 * @Title: 获取交易名称.
	 * @return 名字.
	 */
	public final String getFunctionName() {
			String name = this.cachedName;
			if (name == null) {
				// Chinese names need a locale string containing zh_CN. Chinese covers four
				// functions and English only two; the rest use the enum name, e.g. FUNC_REFUND in
				// English gives FUNC_REFUND.
				if (PosController.locale.toString().contains(Locale.CHINA.toString())) {
					switch (this.function) {
					case FUNC_SALE:
						name = "消费";
						break;
					case FUNC_BALANCE:
						name = "余额查询";
						break;
					case FUNC_VOID_SALE:
						name = "消费撤销";
						break;
					case FUNC_REFUND:
						name = "退货";
						break;
					default:
						name = this.function.name();
						break;
					}
				} else {
					switch (this.function) {
					case FUNC_SALE:
						name = "Sale";
						break;
					case FUNC_BALANCE:
						name = "Balance";
						break;
					default:
						name = this.function.name();
						break;
					}
				}
			}
			return name;
		}

}
