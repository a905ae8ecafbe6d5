/*
 * Implement onBackPressed and return true when the fragment consumed the back press.
 */
package com.briretra.audiorecord.base.fragment;

/**
 * FragmentBackHandler fragment 可实现此接口，处理activity不能处理的返回
 */
public interface FragmentBackHandler {
    boolean onBackPressed();
}
