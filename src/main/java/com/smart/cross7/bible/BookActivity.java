/*
 * Loads the Good News book list once in onCreate and shows it in a vertical RecyclerView. The
 * adapter reports taps back through ChapterSelectListener with the row index. That index picks the
 * same book out of the list and opens ChapterActivity with the book's fields as extras.
 */
package com.smart.cross7.bible;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.ui.GoodNewsDatabaseHelper;
import app.bible.ui.BookAdapter;
import app.bible.ui.ChapterItem;

import base.HostActivity;

import com.smart.cross7.R;

import listeners.ChapterSelectListener;

import java.util.ArrayList;

/** The Good News books of good_news.db; a tap opens the book's chapter grid. */
public class BookActivity extends HostActivity implements ChapterSelectListener {
    public ArrayList<ChapterItem> books;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_gnb);
        setTitle("Good News Bible");
        books = new GoodNewsDatabaseHelper(this).getChapters();
        RecyclerView recyclerView = findViewById(R.id.bookRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BookAdapter(books, this));
    }

    @Override
    public void onChapterSelected(int position) {
        // position is an index into books, which is valid because the adapter was built over this
        // same list.
        ChapterItem book = books.get(position);
        Intent intent = new Intent(this, ChapterActivity.class);
        // Extras under these keys carry the book's id, title, short title and verse total.
        intent.putExtra("book_id", book.id);
        intent.putExtra("book_name", book.title);
        intent.putExtra("short_title", book.shortTitle);
        intent.putExtra("total_verse", book.totalVerse);
        startActivity(intent);
    }
}
