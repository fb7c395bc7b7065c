package com.garritor.px.utils;

import org.jetbrains.annotations.NotNull;

/**
 * 结果回调接口
 */
public interface ResultCallback {
    /**
     * 成功回调
     * @param data 返回的数据
     */
    void onSuccess(@NotNull String data);
    
    /**
     * 失败回调
     * @param error 错误信息
     */
    void onFailure(@NotNull String error);

    /**
     * Reports cancellation with neither data nor an error message.
     */
    void onCancelled();
}
