/*
 * Share settings: the thumbnail URL, title, text and link URL used to build a share.
 */
package info.evdedor.sdk.models;

/**
 * 分享配置实体
 * 
 * 
 */
public class ShareConfigure extends BaseModel {

	private static final long serialVersionUID = 8555958315348601535L;

	/**
	 * 缩略图
	 */
	public String ImageUrl;

	/**
	 * 标题
	 */
	public String Title;

	/**
	 * 说明
	 */
	public String Text;

	/**
	 * 分享链接
	 */
	public String Url;

}
