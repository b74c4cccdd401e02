/*
 * Retrofit interface for the order endpoints. Each method posts its form-encoded fields to a path
 * under the base URL and returns an Observable that emits the parsed HttpResult, ready to pass
 * through HttpManager.handleObservable.
 */
package com.jalrotro.lehuigou.http;

import com.jalrotro.lehuigou.vo.CancelOrderVo;
import com.jalrotro.lehuigou.vo.DelayVo;
import com.jalrotro.lehuigou.vo.ExpressVo;
import com.jalrotro.lehuigou.vo.MapResult;
import com.jalrotro.lehuigou.vo.OrderVo;
import com.jalrotro.lehuigou.vo.PayindexVo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/** The shop API's order calls; each answer is wrapped in an HttpResult. */
public interface ApiService {

    @FormUrlEncoded
    @POST("order/orderDetail")
    Observable<HttpResult<OrderVo>> orderDetail(@Field("orderId") String orderId);

    /**
     * The data comes wrapped once more. Call getMap() on it to reach the CancelOrderVo.
     */
    @FormUrlEncoded
    @POST("order/cancelOrderInfo")
    Observable<HttpResult<MapResult<CancelOrderVo>>> cancelOrderInfo(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("order/delayContract")
    Observable<HttpResult<DelayVo>> delayContract(@Field("orderId") String orderId);

    /**
     * The ExpressVo here holds the address and the companies keyed by integer id.
     */
    @FormUrlEncoded
    @POST("order/logisticsInfo")
    Observable<HttpResult<ExpressVo>> logisticsInfo(@Field("orderId") String orderId);

    /**
     * The data type is Object, so callers get the answer's data untyped.
     */
    @FormUrlEncoded
    @POST("order/saveLogistics")
    Observable<HttpResult<Object>> saveLogistics(@Field("orderId") String orderId, @Field("number") String number,
                                                 @Field("logisticsId") int logisticsId);

    /**
     * Unlike the other calls, this one takes orderId as an int, and it also sends a type field.
     */
    @FormUrlEncoded
    @POST("baoFooPay/userPay")
    Observable<HttpResult<PayindexVo>> userPay(@Field("orderId") int orderId, @Field("type") int type);
}
