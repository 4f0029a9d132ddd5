/*
 * Defines the fixed channel codes. Each nested class holds one String constant, an eight-digit
 * code that starts with 10961, and two of the classes also hold an error text. The 44 codes are
 * all different from each other. CURRENT_CHANEL is the only field that is not final: it starts as
 * the first nested class's code, and any later assignment replaces that value for every reader.
 */
package com.weibo.game.eversdk;

/**
 * All members are static, so constants are read as Config.Class.FIELD. Field names vary between
 * classes (CHANEL, or CHANEL_ followed by a name in varying case), so a caller must use the exact
 * spelling declared in each class.
 */
public final class Config {
	
	//当前的渠道信息
	public static String CURRENT_CHANEL = Sina.CHANEL_SINA;
	
	/**
	 * CURRENT_CHANEL takes its starting value from this class's code, so changing this code also
	 * changes the default current channel.
	 */
	public static final class Sina{
		public static final String CHANEL_SINA = "10961003";
		/**
		 * Message text for a failure in the user system; it is not a channel code.
		 */
		public static final String ERROR_USER = "sina user system error";
	}
	
	public static final class Xiaomi{
		public static final String CHANEL_XIAOMI = "10961004";
	}
	
	public static final class Qihoo{
		public static final String CHANEL_QIHOO = "10961005";
	}
	
	public static final class Baidu{
		public static final String CHANEL_BAIDU = "10961006";
	}
	
	/**
	 * Its field has the same name as the field in the preceding class but a different value, so
	 * only the enclosing class name tells the two codes apart.
	 */
	public static final class Baidu_Offline{
		public static final String CHANEL_BAIDU = "10961041";
	}
	
	public static final class Wandoujia{
		public static final String CHANEL_WANDOUJIA = "10961007";
	}
	
	public static final class Anzhi{
		public static final String CHANEL_ANZHI= "10961008";
	}
	
	
	public static final class DuanZi{
		public static final String CHANEL_Duanzi = "10961032";
	}
	
	public static final class Gfan{
		public static final String CHANEL_Gfan = "10961030";
	}
	public static final class Kugou{
		public static final String CHANEL_Kugou = "10961028";
	}
	public static final class Letv{
		public static final String CHANEL_Letv = "10961029";
	}
	
	public static final class Muzhiwan{
		public static final String CHANEL_MUZHIWAN = "10961010";
	}	
	
	public static final class UC{
		public static final String CHANEL_UC = "10961001";
	}	
	
	/**
	 * Declares the same field name as a nested class further down, with a different code, so
	 * always qualify it by its class.
	 */
	public static final class Djoy_OffLine{
		public static final String CHANEL_Djoy = "10961034";
	}
	
	public static final class CoolPad_Offline{
		public static final String CHANEL_Coolpad = "10961037";
	}
	
	public static final class Djoy{
		public static final String CHANEL_Djoy = "10961002";
	}
	
	public static final class Gionee{
		public static final String CHANEL_GIONEE = "10961014";
	}
	
	/**
	 * The field name differs from the preceding class's field only in letter case.
	 */
	public static final class Gionee_Offline{
		public static final String CHANEL_Gionee = "10961044";
	}
	
	public static final class Huawei{
		public static final String CHANEL_Huawei = "10961013";
	}
	
	/**
	 * Same field name as the preceding class, with a different code.
	 */
	public static final class Huawei_Offline{
		public static final String CHANEL_Huawei = "10961046";
	}
	
	public static final class IReader{
		public static final String CHANEL_IReader = "10961025";
	}
	
	public static final class Iqiyi_Offline{
		public static final String CHANEL_Iqiyi = "10961039";
	}
	
	public static final class Lenovo{
		public static final String CHANEL_LENOVO = "10961015";
	}
	
	public static final class Lenovo_Offline{
		public static final String CHANEL_Lenovo = "10961040";
	}
	
	public static final class M4399{
		public static final String CHANEL_4399 = "10961022";
	}
	
	public static final class Meizu{
		public static final String CHANEL_MEIZU = "10961024";
	}
	
	public static final class Meizu_Offline{
		public static final String CHANEL_Meizu = "10961036";
	}
	
	
	public static final class Oppo{
		public static final String CHANEL_OPPO = "10961021";
	}
	
	public static final class Pps{
		public static final String CHANEL_Pps = "10961027";
	}
	
	public static final class Pptv{
		public static final String CHANEL_Pptv = "10961026";
	}
	
	public static final class Sogou{
		public static final String CHANEL_Sogou = "10961012";
	}
	
	public static final class Tencent{
		public static final String CHANEL_TENCENT = "10961018";
	}
	
	public static final class TouTiao{
		public static final String CHANEL_TouTiao = "10961031";
	}
	
	public static final class Vivo{
		public static final String CHANEL_VIVO = "10961023";
		/**
		 * Message text for a payment failure, kept beside the channel code; it is not a code
		 * itself.
		 */
		public static final String ERROR_PAY = "vivo pay system error";
	}
	
	public static final class Vivo_Offline{
		public static final String CHANEL_Vivo = "10961038";
	}
	
	public static final class YOUKU_Offline{
		public static final String CHANEL_YOUKU = "10961043";
	}
	
	public static final class YOUKU{
		public static final String CHANEL_YOUKU = "10961033";
	}
	
	public static final class UC_Offline{
		public static final String CHANEL_UC = "10961042";
	}
	
	public static final class CT_ONLINE{
		public static final String CHANEL_CTOnline = "10961045";
	}
	
	/**
	 * Uses the bare name CHANEL, as do two classes further down, so the class name alone
	 * distinguishes these codes.
	 */
	public static final class SOUGOU_Offline{
		public static final String CHANEL = "10961048";
	}
	
	public static final class YIWAN{
		public static final String CHANEL = "10961047";
	}
	
	public static final class Anzhi_Offline{
		public static final String CHANEL_Anzhi = "10961049";
	}
	
	public static final class YingyongHui_Offline{
		public static final String CHANEL = "10961051";
	}
	public static final class Yingyongbao_Offline{
		public static final String CHANEL_Yingyongbao = "10961050";
	}
	
}
