/*
 * Shop category with a parent id and an ordering value; its text form is Name.
 */
package info.evdedor.sdk.models;

public class ShopCategory extends BaseModel {

	private static final long serialVersionUID = -7638109576990153305L;

	/**
	 * Name starts empty, so toString returns an empty string and not null.
	 */
	public ShopCategory() {
		Name = "";
	}

	public ShopCategory(String name) {
		this.Name = name;
	}

	public int Id;

	public String Name;

	public String Icon;

	public int Sequence;

	public long ParentId;

	@Override
	public String toString() {
		return this.Name;
	}

}
