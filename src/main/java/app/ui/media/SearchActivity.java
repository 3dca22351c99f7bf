/*
 * Search screen: every edit of the query box fires a search through the repository's API service,
 * and each page of results replaces what the three-column grid shows.
 */
package app.ui.media;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.R;

import app.data.repository.MediaRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/** Finds titles of every kind as the user types. */
public class SearchActivity extends AppCompatActivity {
    public SearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        adapter = new SearchAdapter(this);
        RecyclerView results = findViewById(R.id.results);
        results.setLayoutManager(new GridLayoutManager(this, 3));
        results.setAdapter(adapter);
        ((EditText) findViewById(R.id.query)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                // Runs for every change, empty text included, with the whole current text; the
                // request runs on the io scheduler, the result lands on the main thread, and a
                // failure is only logged, leaving the shown results in place.
                MediaRepository.get(SearchActivity.this).apiService.search(text.toString()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(page -> adapter.setItems(page.data), Timber::e);
            }

            // Only the final text matters, so the other two callbacks do nothing.
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }
        });
    }
}
