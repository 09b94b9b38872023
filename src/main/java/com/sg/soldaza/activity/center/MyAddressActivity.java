/*
 * Shows the signed-in user's delivery addresses, fetched from the server, and lets the user add,
 * edit, delete or pick one. The list `items` is shared by the adapter, the click listeners and the
 * network callbacks, and every change is made to it in place and then announced with
 * notifyDataSetChanged. Adding and editing both open AddAddressActivity, with request codes 100
 * and 101 respectively, and onActivityResult applies what comes back. Deleting sends the address
 * id to the server and removes the row only on success. When the screen is started with extras,
 * tapping an address returns it to the caller instead of offering actions.
 */
package com.sg.soldaza.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sg.soldaza.R;
import com.sg.soldaza.activity.BaseActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.adapter.MyAddressAdapter;
import com.sg.soldaza.common.domain.Address;
import com.sg.soldaza.common.domain.AddressCallBack;
import com.sg.soldaza.common.domain.AddressGson;
import com.sg.soldaza.common.domain.BaseCallBack;
import com.sg.soldaza.common.domain.BaseGson;
import com.sg.soldaza.common.view.ActionSheet;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyAddressActivity extends BaseActivity{

	@OnClick(R.id.sub)
	public void sub(){
		// Request code 100 marks a new address, which onActivityResult inserts at the top of the
		// list.
		startActivityForResult(new Intent(this, AddAddressActivity.class), 100);
	}
	@BindView(R.id.my_address_list)
	ListView list;
	private int page = 1;
	/**
	 * loadingDialog is created only by getData(0), while dialog is recreated for each delete
	 * request.
	 */
	SweetAlertDialog loadingDialog,dialog;
	/**
	 * The adapter draws from this same list instance, so it is mutated in place and never
	 * reassigned.
	 */
	private List<Address> items;
	private MyAddressAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.my_address);
		MyApplication.getInstance().addActivity(this);
		holder.toolbarSearch.setVisibility(View.GONE);
		holder.back.setVisibility(View.VISIBLE);
		holder.toolbarTitle.setText("收货地址管理");
		// Binding must happen after setContentView and before `list` is used below.
		ButterKnife.bind(this);


		items = new ArrayList<Address>();
		adapter = new MyAddressAdapter(this, items);
		list.setAdapter(adapter);
		adapter.setItemClick(new MyAddressAdapter.ItemClick() {

			@Override
			public void subCon(int position) {
				// Sends the adapter's content tap through the list's own item-click listener, so
				// both paths share the select-or-act logic. The null view is never read by that
				// listener.
				list.performItemClick(null, position, position);
			}
			@Override
			public void btnsub(int button, int position) {
				// Button 0 opens the edit screen with request 101 and flag 0. Button 1 deletes the
				// row, and any other value does nothing.
				switch (button) {
					case 0:
						Bundle bundle = new Bundle();
						bundle.putSerializable("item", items.get(position));
						bundle.putInt("position", position);
						bundle.putInt("flag", 0);
						startActivityForResult(new Intent(MyAddressActivity.this, AddAddressActivity.class).putExtras(bundle), 101);
						break;
					case 1:
						delete(position);
						break;
					default:
						break;
				}

			}
		});
		list.setDivider(null);
		// A long press shows the edit/delete sheet even in selection mode. Returning true consumes
		// the press, so no item click follows it.
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
										   int posi, long id) {
				ActionSheet.createBuilder(MyAddressActivity.this, getSupportFragmentManager())
						.setCancelButtonTitle("取消").setOtherButtonTitles("编辑", "删除").setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
							@Override
							public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

							}

							@Override
							public void onOtherButtonClick(ActionSheet actionSheet, int index) {
								// Other-button indexes follow setOtherButtonTitles: 0 is "编辑"
								// (edit) and 1 is "删除" (delete).
								if (index == 1) {
									delete(posi);
								} else if (index == 0) {
									// Unlike the adapter's edit button, this bundle carries no
									// "flag" entry.
									Bundle bundle = new Bundle();
									bundle.putSerializable("item", items.get(posi));
									bundle.putInt("position", posi);
									startActivityForResult(new Intent(MyAddressActivity.this, AddAddressActivity.class).putExtras(bundle), 101);
								}
							}
						}).show();
				return true;
			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Opened for selection: hand the chosen address back to the caller
				if(getIntent().getExtras() != null){
					// The result code tells the caller an address was chosen, and the Address
					// travels as a Serializable extra.
					Intent data = new Intent();
					Address address = items.get(position) ;
					data.putExtra("address",address);
					setResult(Constant.RESPONSED_ADDRESS_SELECT, data);
					finish();
				}else{
					// Outside selection mode, a tap shows the same edit/delete sheet as a long
					// press.
					ActionSheet.createBuilder(MyAddressActivity.this, getSupportFragmentManager())
							.setCancelButtonTitle("取消").setOtherButtonTitles("编辑", "删除").setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
								@Override
								public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

								}

								@Override
								public void onOtherButtonClick(ActionSheet actionSheet, int index) {
									if (index == 1) {
										delete(position);
									} else if (index == 0) {
										Bundle bundle = new Bundle();
										bundle.putSerializable("item", items.get(position));
										bundle.putInt("position", position);
										startActivityForResult(new Intent(MyAddressActivity.this, AddAddressActivity.class).putExtras(bundle), 101);
									}
								}
							}).show();
				}
			}
		});
		getData(0);
	}
	/**
	 * With flag 0, a blocking progress dialog is shown during the request; any other flag loads
	 * without one. Fetched addresses are appended to `items`, so calling this again without
	 * clearing the list adds the server's entries after the current ones.
	 */
	private void getData(int flag){
		if(flag == 0){
			loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("Loading");
			loadingDialog.show();
		}
		// The request has no body parameters; the user is identified only by the token header.
		Map<String, String> params = new HashMap<>();
		OkHttpUtils
				.post()
				.addHeader("token", Constant.TOKEN)
				.params(params)
				.url( Url.IP + Url.GETADDRESS)    //获取地址列表
				.build()
				.execute(new AddressCallBack() {
					@Override
					public void onError(Call call, Exception e) {
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
						Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
					}

					@Override
					public void onResponse(AddressGson response) {
						loadingDialog.dismiss();
						// Status 1 means success. Any other status shows the server's own message.
						if (response.getStatus()==1) {
							// A null or empty list leaves `items` unchanged and only shows a
							// toast.
							if (response.getAddressList() != null && response.getAddressList().size() != 0) {
								items.addAll(response.getAddressList());
								adapter.notifyDataSetChanged();
							} else {
								Toast.makeText(getApplicationContext(), "地址为空", Toast.LENGTH_LONG).show();
							}
						}else{
							Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_LONG).show();
						}
					}
				});
	}
	/**
	 * The position is captured here and reused in onResponse. The removal therefore relies on
	 * `items` keeping the same order until the reply arrives.
	 */
	private void delete( int position){
		Map<String, String> params = new HashMap<>();
		// Concatenating with "" turns the numeric id into the String form the params map requires.
		params.put("addressid", items.get(position).getAddressid()+"");  //地址id
		dialog = new SweetAlertDialog(this,SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在删除");
		dialog.show();
		OkHttpUtils
				.post()
				.params(params)
				.addHeader("token", Constant.TOKEN)
				.url(Url.IP + Url.delAddress )   //删除地址
				.build()
				.execute(new BaseCallBack() {
					@Override
					public void onError(Call call, Exception e) {
						dialog.dismiss();
						Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
					}
					@Override
					public void onResponse(BaseGson response) {
						dialog.dismiss();
						if(response.getStatus()==1){
							Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_LONG).show();
							// The row is removed only after the server confirms, so a failed or
							// errored request leaves the list as it was.
							items.remove(position);
							adapter.notifyDataSetChanged();
						}else{
							Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_LONG).show();
						}
					}
				});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The intent data is read only when the edit screen returned RESPONSED_ADDRESS_ADD. For
		// request 100 a fresh Address is built from the extras and placed at index 0, so the new
		// address shows first.
		if(requestCode == 100 && resultCode == Constant.RESPONSED_ADDRESS_ADD){
			Address item = new Address();
			item.setAddressid(data.getExtras().getInt("addressid"));
			item.setAddress(data.getExtras().getString("address"));
			item.setConsignee(data.getExtras().getString("consignee"));
			item.setProvincename(data.getExtras().getString("province"));
			item.setCityname(data.getExtras().getString("city"));
			item.setDistrictname(data.getExtras().getString("district"));
			item.setMobile(data.getExtras().getString("tel"));
			item.setCityid(data.getExtras().getInt("cid"));
			item.setDistrict(data.getExtras().getInt("did"));
			items.add(0, item);
			adapter.notifyDataSetChanged();
		}
		// For request 101 the entry is updated in place, chosen by the position the edit screen
		// sends back. Unlike the add branch, cityid and district are not copied here, only the
		// display names.
		if(requestCode == 101 && resultCode == Constant.RESPONSED_ADDRESS_ADD){
			Address item = items.get(data.getExtras().getInt("position"));
			item.setAddressid(data.getExtras().getInt("addressid"));
			item.setAddress(data.getExtras().getString("address"));
			item.setConsignee(data.getExtras().getString("consignee"));
			item.setProvincename(data.getExtras().getString("province"));
			item.setCityname(data.getExtras().getString("city"));
			item.setDistrictname(data.getExtras().getString("district"));
			item.setMobile(data.getExtras().getString("tel"));
			adapter.notifyDataSetChanged();
		}
	}
}
