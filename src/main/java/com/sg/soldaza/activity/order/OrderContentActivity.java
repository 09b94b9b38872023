/*
 * Edits the order note. It prefills the text from the "txt" extra and, on submit, returns the text
 * under "content" with result code RESPONSE_CONTENT, which the order screen checks in
 * onActivityResult.
 */
package com.sg.soldaza.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sg.soldaza.R;
import com.sg.soldaza.activity.BaseActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;

public class OrderContentActivity extends BaseActivity {

    @BindView(R.id.editText)
    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_layout);
        ButterKnife.bind(this);
        // "txt" must be present, since equals is called on it; the order screen always passes its
        // note, which starts as "".
        String txt=getIntent().getExtras().getString("txt");
        if(!txt.equals("")){
            editText.setText(txt);
        }
        setTitle("订单备注");
        MyApplication.getInstance().addActivity(this);
    }

    @OnClick(R.id.bt_sub)
    public void onClick() {
        String content= editText.getText().toString();
        // An empty note is rejected with a toast and the screen stays open.
        if("".equals(content)){
            Toast.makeText(getApplicationContext(), "请填写留言内容",Toast.LENGTH_LONG).show();
            return;
        }
        // Notes longer than 80 characters are rejected with a toast and nothing is returned.
        if(content.length()>80){
            Toast.makeText(getApplicationContext(), "留言最多50个字",Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent=new Intent();
        intent.putExtra("content",content);
        // The result code alone tells the order screen this is a note, because it shares request
        // code 120 with the voucher picker.
        setResult(Constant.RESPONSE_CONTENT,intent);
        finish();





    }
}
