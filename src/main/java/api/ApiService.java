package api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The back end's AppService, reached through the Retrofit client that LazyProvider builds over
 * https://api.example/mRechargeWSA/. The body is a whole SOAP 1.2 envelope and so is the reply.
 */
public interface ApiService {

    @POST("AppService.asmx")
    Call<ResponseBody> post(@Body RequestBody envelope);
}
