/*
 * Deprecated abstract base that binds BaseApiCall to a DataResponse of MobileData and declares
 * nothing of its own.
 */
package com.bytedance.sdk.account.request;

import com.bytedance.sdk.account.BaseApiCall;
import com.bytedance.sdk.account.api.call.DataResponse;
import com.bytedance.sdk.account.mobile.data.MobileData;

@Deprecated
public abstract class BaseAccountRequest extends
		BaseApiCall<DataResponse<MobileData>, MobileData> {
}
