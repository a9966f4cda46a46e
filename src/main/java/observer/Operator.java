package observer;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.norvoria.activity.LoginActivity;

import app.models.ApiResponse;
import models.NavData;

/**
 * Watches the DoLogout reply (kind 1): once the reply has arrived the login screen opens as a new
 * task, so no screen of the ended session stays on the back stack.
 */
public final class Operator implements Observer {
    public final int kind;
    public final AppCompatActivity activity;

    public Operator(int kind, AppCompatActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        ApiResponse response = (ApiResponse) value;
        if (response.data == null) {
            return;
        }
        Intent intent = new Intent(this.activity, LoginActivity.class);
        intent.putExtra("NAV_DATA", new NavData("Login", null, 6));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
