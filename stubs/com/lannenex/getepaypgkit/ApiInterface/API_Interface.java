package com.lannenex.getepaypgkit.ApiInterface;

import com.lannenex.getepaypgkit.pojo.InvoiceStatus.InvoiceStatusResponseEnc;
import com.lannenex.getepaypgkit.pojo.PgGenerateInvoice.PgGenerateInvoiceRequest;
import com.lannenex.getepaypgkit.pojo.PgGenerateInvoice.PgGenerateInvoiceResponseEnc;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Stand-in for the getepay PG kit's Retrofit service (a third-party payment-gateway SDK that
 * can't be had here): invoice creation and invoice status go to the gateway as JSON bodies,
 * getResponse is the app's own form POST.
 */
public interface API_Interface {

    @POST("getepayPortal/pg/generateInvoice")
    Call<PgGenerateInvoiceResponseEnc> pgGenerateInvoice(@Body PgGenerateInvoiceRequest request);

    @POST("getepayPortal/pg/invoiceStatus")
    Call<InvoiceStatusResponseEnc> getInvoiceStatus(@Body PgGenerateInvoiceRequest request);

    @FormUrlEncoded
    @POST("webapi/webversion3.php")
    Call<Object> getResponse(@FieldMap Map<String, String> data);
}
