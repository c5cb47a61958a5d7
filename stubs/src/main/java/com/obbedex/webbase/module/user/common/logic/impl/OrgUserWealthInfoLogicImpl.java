// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.common.logic.impl;

import com.google.inject.Singleton;
import com.obbedex.webbase.module.user.common.logic.IOrgUserWealthInfoLogic;

@Singleton
public class OrgUserWealthInfoLogicImpl implements IOrgUserWealthInfoLogic {
}
