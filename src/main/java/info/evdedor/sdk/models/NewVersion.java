/*
 * Describes an available app version: its number, name, introduction text and download address.
 */
package info.evdedor.sdk.models;

/**
 * 新版本
 */
public class NewVersion extends BaseModel {

	private static final long serialVersionUID = 1L;

	public int VersionCode;

	public String VersionName;

	public String VersionIntro;

	public String DownloadUrl;
}
