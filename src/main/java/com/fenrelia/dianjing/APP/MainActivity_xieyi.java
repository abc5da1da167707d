/*
 * Shows the privacy policy layout as static content. Tapping tv_fh calls finish and returns to the
 * activity underneath.
 */
package com.fenrelia.dianjing.APP;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 隐私政策
 */
public class MainActivity_xieyi extends AppCompatActivity {
    private TextView tv_fh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_xieyi);

        tv_fh=(TextView)findViewById(R.id.tv_fh);
        tv_fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
