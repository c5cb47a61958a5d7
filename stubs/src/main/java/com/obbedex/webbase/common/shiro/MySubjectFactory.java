// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.common.shiro;

import org.apache.shiro.mgt.DefaultSubjectFactory;

import com.google.inject.Singleton;

/**
 * Builds the subjects of the security manager (Shiro's default, non-web subjects).
 */
@Singleton
public class MySubjectFactory extends DefaultSubjectFactory {
}
