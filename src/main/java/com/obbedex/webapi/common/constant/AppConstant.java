/*
 * Holds app-wide constants: the request path prefix, header names, paging cap, error codes, cache
 * group and package roots. It also builds a named error logger once, when the class loads, through
 * a checked helper.
 */
package com.obbedex.webapi.common.constant;

import com.google.common.base.Preconditions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 公用常量
 */
public class  AppConstant {

    /**调试模式*/
    public static final boolean _DEBUG = true;

    /**错误日志*/
    public final static Logger errorLogger = getLogger("app.error");

    public final static String BASE_URL = "/silasmgr";

    /**授权Key*/
    public final static String AUTHORIZATION_PROPERTY = "Authorization";
    /**token hash key*/
    public final static String SHA_BASE = "<SHA_BASE_SECRET>";

    /**分页最大记录数*/
    public final static Integer PAGE_MAX_SIZE = 50;
    /**移动平台检测*/
    public final static String USER_AGENT = "User-Agent";

    /**
     * System-failure response code, kept distinct from the token error code below.
     */
    public final static Long RESPONSE_CODE_SYS_ERROR = -1111111L;
    /**应用token错误*/
    public final static Long TOKEN_ERROR = -100000L;

    /**缓存实体分组*/
    public final static String CACHE_ENTITY = "mgr_cache_group_entity";

    /**RestEasy 注解实体包路径*/
    public final static String REST_EASY_REST_PACKAGES = "com.obbedex.webapi.module";

    /**模块包根路径*/
    public final static String MODULE_PACKAGES = "com.obbedex.webapi.module";

    /**
     * Rejects a null name with NullPointerException before asking SLF4J for the logger; it runs
     * during static initialisation of errorLogger.
     */
    private static Logger getLogger(String name) {
        Preconditions.checkNotNull(name);
        return LoggerFactory.getLogger(name);
    }

}
