/*
 * Data holder for a shop activity. It carries timing, type, click and like counts, shop, images,
 * booking and dining limits, and its parent through CorrelationId and CorrelationType. The no-arg
 * constructor sets CorrelationType to Store. The eight-argument constructor does not, so there it
 * stays null.
 */
package info.evdedor.sdk.models;

import java.util.Date;
import java.util.List;

public class ShopActivity extends BaseModel {

	private static final long serialVersionUID = 4330392237396766548L;

	/**
	 * 主键
	 */
	public long Id;

	/**
	 * 场景标题
	 */
	public String Title;

	/**
	 * 开始时间
	 */
	public Date StartTime;

	/**
	 * 结束时间
	 */
	public Date EndTime;

	/**
	 * Sign-up deadline; neither constructor sets it.
	 */
	public Date SignupDeadline;

	/**
	 * 场景类型
	 */
	public int AcType;

	/**
	 * 点击限制
	 */
	public int ClickLimit;

	/**
	 * 点击
	 */
	public double Click;

	/**
	 * 商铺名称
	 */
	public String ShopName;

	/**
	 * LOGO图片URL
	 */
	public String ImageUrl;

	/**
	 * 距离
	 */
	public String Distance;

	public String Description;

	/**
	 * 活动详情图的ID
	 */
	public String ImageIds;

	/**
	 * 活动详情图路径
	 */
	public List<String> ImageUrls;

	/**
	 * 是否可以收藏 
	 */
	public boolean IsFavorited;

	/**
	 * true：可以去就餐 
	 */
	public boolean CanCome;

	/**
	 * true：可以预约
	 */
	public boolean CanSubscribe;

	/**
	 * 预约人数上限
	 */
	public int SubscribeLimit;

	/**
	 * 投资额
	 */
	public int InvestmentMoney;

	/**
	 * 评论数量
	 */
	public int CommentCount;

	public ShopActivity() {
		this.CorrelationType = "Store";
	}

	/**
	 * The int click widens into the double Click, so 12 becomes 12.0. Fields declared below this
	 * constructor, such as CommunityIds, CorrelationType and IsLike, keep their defaults.
	 */
	public ShopActivity(long id, String title, Date startTime, Date endTime, int acType, int click, String shopName, String distance) {
		this.Id = id;
		this.Title = title;
		this.StartTime = startTime;
		this.EndTime = endTime;
		this.AcType = acType;
		this.Click = click;
		this.ShopName = shopName;
		this.Distance = distance;
	}

	/**
	 * 已经分享到社区的数量
	 */
	public List<Long> CommunityIds;

	/**
	 * 设置显示标签 1 ：就餐，和活动 0 ：预约和就餐 2 ：预约和评论
	 */
	public int AcStatus;

	/**
	 * 0:扫一扫， 1：与用户关联
	 */
	public int BillsStatus;

	/**
	 * 关联的父类ID
	 */
	public long CorrelationId;

	/**
	 * 父级类型
	 */
	public String CorrelationType;

	/**
	 * 已就餐
	 */
	public int Come;

	/**
	 * 已就餐限制
	 */
	public int ComeLimit;

	/**
	 * 用户喜爱数
	 */
	public int ClickNum;

	/**
	 * 点赞次数
	 */
	public int ClickCount;

	/**
	 * 当前是否可以点赞 true：可以
	 */
	public boolean HasClicked;

	/**
	 * 当前是否可以预约
	 */
	public boolean IsSub;

	/**
	 * 预约费用
	 */
	public double Subscribe;

	/**
	 * 已预约
	 */
	public int SubCount;

	/**
	 * 获取赞的半径
	 */
	public int Range;

	/**
	 * 创建时间
	 */
	public Date CreateTime;

	/**
	 * 是否已经点赞
	 */
	public boolean IsLike;

	/**
	 * 赞次数
	 */
	public int LikeCount;
}
