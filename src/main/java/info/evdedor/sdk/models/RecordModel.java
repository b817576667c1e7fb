/*
 * Common participation record that can be built from either a LotteryRecordModel or a
 * TakePartInRecordModel.
 */
package info.evdedor.sdk.models;

public class RecordModel extends BaseModel {

	/**
	 * 商品期数ID
	 */
	public long PeriodId;

	/**
	 * 商品海报
	 */
	public String ProductLogo;

	/**
	 * 商品名字
	 */
	public String ProductName;

	/**
	 * 参与的份数
	 */
	public int Quantity;

	/**
	 * 参与纪录的ID
	 */
	public long RecordId;

	public RecordModel() {
	}

	/**
	 * Copies the period, logo, name and quantity, and the source's Id becomes RecordId. A null
	 * source throws NullPointerException.
	 */
	public RecordModel(LotteryRecordModel copyModel) {
		this.PeriodId = copyModel.PeriodId;
		this.ProductLogo = copyModel.ProductLogo;
		this.ProductName = copyModel.ProductName;
		this.Quantity = copyModel.Quantity;
		this.RecordId = copyModel.Id;
	}

	/**
	 * Uses the same field mapping as the lottery-record constructor, taken from a participation
	 * record.
	 */
	public RecordModel(TakePartInRecordModel copyModel) {
		this.PeriodId = copyModel.PeriodId;
		this.ProductLogo = copyModel.ProductLogo;
		this.ProductName = copyModel.ProductName;
		this.Quantity = copyModel.Quantity;
		this.RecordId = copyModel.Id;
	}
}
