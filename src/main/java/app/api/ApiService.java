package app.api;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths start with "/", so Retrofit resolves them from the base URL's host root and drops any path
 * the base URL has.
 */
public interface ApiService {

    /**
     * ###  Submit Invoice Request
     */

    @FormUrlEncoded
    @POST("/invoice")
    Call<Object> submitInvoice(@FieldMap Map<String, String> data);

    /**
     * Same endpoint and encoding as submitInvoice.
     */
    @FormUrlEncoded
    @POST("/invoice")
    Call<Object> submitInvoiceBackup(@FieldMap Map<String, String> data);

    /**
     * Same endpoint as getResponse; only the map's value type differs.
     */
    @FormUrlEncoded
    @POST("/webapi/webversion3.php")
    Call<Object> getWebVersion(@FieldMap Map<String, Object> data);

    @FormUrlEncoded
    @POST("/webapi/webversion3.php")
    Call<Object> getResponse(@FieldMap Map<String, String> data);

}
