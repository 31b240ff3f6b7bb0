/*
 * Checks how NetworkBoundResource turns each kind of ApiResponse into a Resource: a body with
 * status 1 becomes SUCCESS carrying that same object, while an HTTP error or an IOException
 * becomes ERROR. Each test builds an answer, feeds it through load and reads the Resource it
 * settles on.
 */
package com.drarotra.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.drarotra.core.http.ApiResponse;
import com.drarotra.core.http.BaseResponse;
import com.drarotra.core.vo.Resource;
import com.drarotra.core.vo.Status;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An answer goes from ApiResponse through NetworkBoundResource to the Resource that screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkBoundResourceTest {

    private static Resource<BaseResponse> load(ApiResponse<BaseResponse> answer) {
        // createCall hands back LiveData that already holds the answer, so no request is made.
        LiveData<Resource<BaseResponse>> result = new NetworkBoundResource<BaseResponse>() {
            @Override
            protected LiveData<ApiResponse<BaseResponse>> createCall() {
                return new MutableLiveData<>(answer);
            }
        }.getAsLiveData();
        // LiveData passes nothing on until it has an active observer, so an empty one is attached
        // before the main looper runs the posted work.
        result.observeForever(resource -> { });
        shadowOf(Looper.getMainLooper()).idle();
        return result.getValue();
    }

    private static BaseResponse body(String json) {
        // Parses JSON into the same BaseResponse type the network layer delivers.
        return new Gson().fromJson(json, BaseResponse.class);
    }

    @Test
    public void statusOneIsSuccessWithTheBody() {
        BaseResponse body = body("{\"status\":1,\"info\":\"ok\"}");
        Resource<BaseResponse> resource = load(ApiResponse.create(Response.success(body)));
        assertEquals(Status.SUCCESS, resource.status);
        assertSame(body, resource.data);
    }

    @Test
    public void httpFailureAndNoConnectionAreErrorsWithoutData() {
        Resource<BaseResponse> http = load(ApiResponse.create(Response.<BaseResponse>error(500,
                ResponseBody.create(MediaType.parse("text/plain"), "down"))));
        assertEquals(Status.ERROR, http.status);
        assertNull(http.data);

        // A connection failure keeps the exception's message, which comes back unchanged.
        Resource<BaseResponse> offline = load(ApiResponse.create(new IOException("connect timed out")));
        assertEquals(Status.ERROR, offline.status);
        assertEquals("connect timed out", offline.message);
    }
}
