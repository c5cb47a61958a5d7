// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.common.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The reasons of the operation log (dolog) shared by every project. A reason text is a
 * {@link java.text.MessageFormat} pattern; its {n} placeholders take the log call's arguments in order.
 */
public interface LogCommonReasons {

	/** Describes a group of reasons (an enum). */
	@Target(ElementType.TYPE)
	@Retention(RetentionPolicy.RUNTIME)
	@interface LogDesc {
		String desc();
	}

	/** Describes one reason (an enum constant). */
	@Target(ElementType.FIELD)
	@Retention(RetentionPolicy.RUNTIME)
	@interface ReasonDesc {
		String value();
	}

	/** One log reason: its code within its enum and its text pattern. */
	interface ILogReason {
		int getReason();

		String getReasonText();
	}

	/**
	 * 登录日志
	 */
	@LogDesc(desc = " 登录日志")
	enum LoginReason implements ILogReason {
		/** Arguments: user name, login time in epoch milliseconds. */
		@ReasonDesc("用户登录")
		user_login(1, "用户={0}|登录时间={1,date,yyyy-MM-dd HH:mm:ss}");

		public final int reason;
		public final String reasonText;

		LoginReason(int reason, String reasonText) {
			this.reason = reason;
			this.reasonText = reasonText;
		}

		@Override
		public int getReason() {
			return reason;
		}

		@Override
		public String getReasonText() {
			return reasonText;
		}
	}

	/**
	 * 短信日志
	 */
	@LogDesc(desc = " 短信日志")
	enum SMSLogReason implements ILogReason {
		/** Arguments: template id, mobile, content, message count. */
		@ReasonDesc("发送短信")
		SMS_SEND(1, "短信模版ID={0,number,#}|手机号={1}|短信内容={2}|发送条数={3}"),
		/** Arguments: shop id, template content. */
		@ReasonDesc("新建短信模版")
		SMS_TEMPLATE_NEW(2, "门店ID={0,number,#}|短信模版内容={1}"),
		/** Arguments: template id, template content, result code. */
		@ReasonDesc("短信模版审核")
		SMS_TEMPLATE_CHECK(3, "短信模版ID={0,number,#}|短信模版内容={1}|结果:{2,number,#}"),
		/** Arguments: template id, template content, result code. */
		@ReasonDesc("删除短信模版")
		SMS_TEMPLATE_DELETE(4, "短信模版ID={0,number,#}|短信模版内容={1}|结果:{2,number,#}");

		public final int reason;
		public final String reasonText;

		SMSLogReason(int reason, String reasonText) {
			this.reason = reason;
			this.reasonText = reasonText;
		}

		@Override
		public int getReason() {
			return reason;
		}

		@Override
		public String getReasonText() {
			return reasonText;
		}
	}
}
