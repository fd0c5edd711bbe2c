package api;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's backend service under the name the lapu screens use: every operation is a form POST
 * to the web API, named by its "type" field.
 */
public interface MyApiInterface {

    @FormUrlEncoded
    @POST("/webapi/webversion3.php")
    Call<Object> getResponse(@FieldMap Map<String, String> data);
}
