/*
 * Form for creating or editing a delivery address. Any intent extras switch it to edit mode, which
 * pre-fills the fields and resolves the stored province, city and district names to region ids
 * through DBManager. The region is picked in ProvinceSelectActivity, whose result sets pid, cid
 * and did in onActivityResult. submit validates the fields, posts to the add or update endpoint,
 * and on confirmed success returns the saved address to the caller with RESPONSED_ADDRESS_ADD.
 */
package com.sg.soldaza.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sg.soldaza.R;
import com.sg.soldaza.activity.BaseActivity;
import com.sg.soldaza.activity.ProvinceSelectActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.db.DBManager;
import com.sg.soldaza.common.domain.AddAddressCallBack;
import com.sg.soldaza.common.domain.Address;
import com.sg.soldaza.common.domain.AddressReviewGson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/*
新增收货地址
 */
public class AddAddressActivity extends BaseActivity {

	@BindView(R.id.add_address_name)
	EditText edit_name;
	@BindView(R.id.add_address_phone)
	EditText edit_phone;
	@BindView(R.id.add_address_location)
	TextView edit_location;
	@BindView(R.id.add_address_xx)
	EditText edit_address;

	DBManager manager;
	/**
	 * Region ids for province, city and district; 0 means no region resolved, and submit rejects a
	 * 0 province.
	 */
	private int pid;
	private int cid;
	private int did;
	private Address item;
	SweetAlertDialog sweetAlertDialog;
	/**
	 * -1 means add mode; in edit mode it comes from the extras and selects the update endpoint.
	 */
	private int position = -1;
	private int flag=0;
	@OnClick(R.id.add_location) public void selectLocation(){
		startActivityForResult(new Intent(this,ProvinceSelectActivity.class),Constant.REQUEST_UPDATENAME);
		overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
	}
	boolean  isadd=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_address);
		ButterKnife.bind(this);
		MyApplication.getInstance().addActivity(this);
		holder.toolbarSearch.setVisibility(View.GONE);
		holder.back.setVisibility(View.VISIBLE);
		manager = new DBManager(this);
		// Edit mode needs a Serializable Address under "item"; position and flag are read
		// alongside it and echoed back on success.
		if (getIntent().getExtras() != null) {
			isadd = false;
			item = (Address) getIntent().getExtras().getSerializable("item");
			position = getIntent().getExtras().getInt("position");
			flag=getIntent().getExtras().getInt("flag");

			holder.toolbarTitle.setText("编辑收货地址");
			edit_name.setText(item.getConsignee());
			edit_phone.setText(item.getMobile());
			edit_address.setText(item.getAddress());
			// Each name is looked up at level 1, 2 or 3; a name that is not found leaves the id at
			// 0.
			pid = manager.getCityRegion(item.getProvincename(), 1) == null ? 0 :
					manager.getCityRegion(item.getProvincename(), 1).getRegion_id();
			cid = manager.getCityRegion(item.getCityname(), 2) == null ? 0 : manager.getCityRegion(item.getCityname(), 2).getRegion_id();
			did = manager.getCityRegion(item.getDistrictname(), 3) == null ? 0 : manager.getCityRegion(item.getDistrictname(), 3).getRegion_id();
		edit_location.setText(item.getProvincename() + " " + item.getCityname() + " " + item.getDistrictname());

		} else {
			holder.toolbarTitle.setText("新增收货地址");
		}

	}

	@OnClick(R.id.product_btn_buy) public void submit(){
		final String name = edit_name.getText().toString().trim();
		// Fields are checked in order, and the first failure shows a toast and stops the submit.
		if ("".equals(name)) {
			Toast.makeText(getApplicationContext(), "联系人不能为空", Toast.LENGTH_LONG).show();
			return;
		}

		final String  phone = edit_phone.getText().toString().trim();
		if ("".equals(phone)) {
			Toast.makeText(getApplicationContext(), "联系方式不能为空", Toast.LENGTH_LONG).show();
			return;
		} else if (!phone.matches(Constant.PHONEMATCH)) {
			Toast.makeText(getApplicationContext(), "联系方式格式不正确", Toast.LENGTH_LONG).show();
			return;
		}

		final String address = edit_address.getText().toString().trim();
		if ("".equals(address)) {
			Toast.makeText(getApplicationContext(), "详细地址不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		// Only the province is required; city and district may still be 0 here.
		if (pid == 0) {
			Toast.makeText(getApplicationContext(), "请选择所在地区s", Toast.LENGTH_LONG).show();
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("address", address);
		params.put("consignee", name);
		// country is always sent as "1".
		params.put("country", "1");
		params.put("province", pid + "");
		params.put("city", cid + "");
		params.put("district", did + "");
		params.put("mobile", phone);
		String url="home/UserCenter/addNewUserAddress";
		// In edit mode the address id is added and the path switches to the update endpoint.
		if (position!=-1){
			url="home/UserCenter/updateUserAddress";
			params.put("addressid", item.getAddressid() + "");
		}
		sweetAlertDialog=new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("加载中...");
		sweetAlertDialog.show();
		OkHttpUtils.post().addHeader("token", Constant.TOKEN)
				.url(Url.IP + url)
				.params(params).build()
				.execute(new AddAddressCallBack() {
					@Override
					public void onError(Call call, Exception e) {
						sweetAlertDialog.dismiss();
						Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
					@Override
					public void onResponse(final AddressReviewGson response) {
						// Status 1 turns the progress dialog into a success dialog; the result
						// intent is built only when the user confirms.
						if (response.getStatus() == 1) {
							sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
							final int addressid=response.getAddressid();
							sweetAlertDialog.setTitleText("成功");
							sweetAlertDialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sDialog) {
									sDialog.dismiss();
									Intent data=new Intent();
									data.putExtra("addressid", addressid);
									data.putExtra("position", position);
									data.putExtra("flag", flag);
									data.putExtra("address", address);
									data.putExtra("consignee", name);
									// Region names are looked up again from the ids, so the caller
									// gets names and ids that match what was sent.
									data.putExtra("province", manager.getRegion(pid).getRegion_name());
									data.putExtra("city", manager.getRegion(cid).getRegion_name());
									data.putExtra("district", manager.getRegion(did).getRegion_name());
									data.putExtra("cid", cid);
									data.putExtra("did", did);
									data.putExtra("tel", phone);
									setResult(Constant.RESPONSED_ADDRESS_ADD,data);
									finish();
								}
							});

						} else {
							sweetAlertDialog.dismiss();
							Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_LONG).show();
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the RESPONSED_ADDRESS result is accepted; its extras carry the display name and the
		// three region ids.
		if (resultCode == Constant.RESPONSED_ADDRESS){
			edit_location.setText(data.getExtras().getString("name"));
			pid = data.getExtras().getInt("pid");
			cid = data.getExtras().getInt("cid");
			did = data.getExtras().getInt("did");
		}
	}
}
