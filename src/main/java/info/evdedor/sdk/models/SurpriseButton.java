/*
 * Button definition that holds a link URL and an icon.
 */
package info.evdedor.sdk.models;

public class SurpriseButton extends BaseModel {

	/**
	 * 在给定模板中，需要加换币字样，需要额外增加后台处理链接
	 */
	public String Url;

	/**
	 * 图标
	 */
	public String Icon;
}
