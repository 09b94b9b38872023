/*
 * Shows the saved search history as a list and opens SearchListActivity with a keyword, either
 * from a tapped history entry or from the text typed in the toolbar. A typed search is first
 * stored through SearchDao with the current time, then passed on. The keyword always travels in
 * the intent extras under "key", which is the name SearchListActivity reads. The toolbar's back
 * icon just returns to the previous screen.
 */
package com.sg.soldaza.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sg.soldaza.R;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.adapter.SearcItemAdapter;
import com.sg.soldaza.common.db.SearchDao;
import com.sg.soldaza.common.domain.SearchItem;

import java.util.List;

public class SearchActivity extends Activity {

    @BindView(R.id.tollbar_edit_search)
    EditText edit;

    @BindView(R.id.search_list)
    ListView searchList;

    /**
     * History rows read once in init. The item click listener indexes into this same list by
     * position, so it must remain the list handed to the adapter.
     */
    List<SearchItem> items;
    SearcItemAdapter adapter;

    @BindView(R.id.imageView)
    ImageView imageView ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_index);

        ButterKnife.bind(this);

        MyApplication.getInstance().addActivity(this);

        init();

    }

    private void init() {

        SearchDao dao  = new SearchDao(this);
        // Loaded only when the screen is created, so a search saved by the button below does not
        // appear here until the activity is created again.
        items = dao.getHistory();

        adapter = new SearcItemAdapter(this,items);
        searchList.setAdapter(adapter);
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchItem item = items.get(position);
                Bundle bundle = new Bundle();
                // "key" is the extra name SearchListActivity reads as its search keyword.
                bundle.putString("key",item.getTitle());
                startActivity(new Intent(SearchActivity.this,SearchListActivity.class).putExtras(bundle));
            }
        });
    }


    @OnClick({R.id.toolbar_saoyisao, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_saoyisao:
                onBackPressed();
                break;
            case R.id.btn_search:
                String str = edit.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces counts as empty: a toast
                // is shown and nothing is saved or opened.
                if ("".equals(str)) {
                    Toast.makeText(getApplicationContext(), "请输入搜索内容", Toast.LENGTH_LONG).show();
                } else {
                    SearchDao dao = new SearchDao(this);
                    SearchItem item = new SearchItem();
                    item.setTitle(str);
                    item.setLabel("");
                    // The time is stored as the decimal string of the current epoch milliseconds;
                    // the label is left empty.
                    item.setTime("" + System.currentTimeMillis());
                    // Saved before navigating, so the entry is kept even if the results screen
                    // fails to load.
                    dao.savaSearch(item);

                    Bundle bundle = new Bundle();
                    bundle.putString("key",str);

                    startActivity(new Intent(SearchActivity.this,SearchListActivity.class).putExtras(bundle));

                }

                break;
        }
    }
}
