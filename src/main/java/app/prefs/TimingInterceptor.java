package app.prefs;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.y_2;

import java.io.IOException;

import okio.Buffer;

/**
 * Reads each response body fully into memory and returns a rebuilt response around that copy, so
 * the body can be consumed here and again by the caller.
 */
public final class TimingInterceptor implements Interceptor {
   public Response response;

   @Override
   public final Response intercept(Interceptor.Chain chain) throws IOException {
      Response result = this.response;
      try {
         Request request = chain.request();
         System.nanoTime();
         Response originalResponse = chain.proceed(request);
         ResponseBody body = originalResponse.body;
         // After bytes() the original body is used up; returning originalResponse would leave the
         // caller nothing to read.
         byte[] bytes = body.bytes();
         Response.Builder builder = new Response.Builder(originalResponse);
         MediaType contentType = body.contentType();
         Buffer buffer = new Buffer();
         buffer.write(bytes);
         // The length is the byte count of the buffer, not a character count, because a
         // multibyte character takes more than one byte.
         long length = (long)bytes.length;
         // the consumed body is replaced by an in-memory copy
         builder.body = new y_2(contentType, length, buffer);
         result = builder.build();
         this.response = result;
         System.nanoTime();
      } catch (ClassCastException e) {
         e.printStackTrace();
      }

      return result;
   }
}
