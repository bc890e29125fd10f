package subscriptionapi

import com.example.savefromNew.subscription.usecases.GetOrderInfoUseCase
import retrofit2.http.GET
import retrofit2.http.Query

/** The order-status API (Retrofit, on the app's base URL): one order by invoice id, e-mail and payment provider. */
interface OrderApi {
    @GET("order")
    suspend fun getOrderInfo(
        @Query("invoiceId") invoiceId: String,
        @Query("email") email: String,
        @Query("provider") provider: String,
    ): GetOrderInfoUseCase.Order
}
