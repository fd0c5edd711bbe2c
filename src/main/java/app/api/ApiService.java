package app.api;

import java.util.Map;

import retrofit2.b_2;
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
    b_2<Object> submitInvoice(@FieldMap Map<String, String> data);

    /**
     * Same endpoint and encoding as submitInvoice.
     */
    @FormUrlEncoded
    @POST("/invoice")
    b_2<Object> submitInvoiceBackup(@FieldMap Map<String, String> data);

    /**
     * Same endpoint as getResponse; only the map's value type differs.
     */
    @FormUrlEncoded
    @POST("/webapi/webversion3.php")
    b_2<Object> getWebVersion(@FieldMap Map<String, Object> data);

    @FormUrlEncoded
    @POST("/webapi/webversion3.php")
    b_2<Object> getResponse(@FieldMap Map<String, String> data);

}
