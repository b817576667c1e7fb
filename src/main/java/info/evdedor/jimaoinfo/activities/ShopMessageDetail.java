package info.evdedor.jimaoinfo.activities;

/**
 * 推送打开的商家消息详情（extra shopMessageId）。页面、分享与 ShopSupiaDetail 相同；推送不带
 * shopId，页面里拨号时记录的商家为 0。
 */
public class ShopMessageDetail extends ShopSupiaDetail {
}
