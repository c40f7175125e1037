/*
 * Builds a fake chat screen. The contact name field sets the toolbar title. The send and receive
 * buttons both call addMessage, which appends to the in-memory message list that ChatAdapter
 * reads. That list is the adapter's only data and lives only as long as this activity instance, so
 * nothing is kept once the activity is destroyed.
 */
package com.prinomex.whatsclonemessengerapp.fackChat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinomex.whatsclonemessengerapp.BaseActivity;
import com.prinomex.whatsclonemessengerapp.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fake chat: a made-up conversation with a named contact. Send adds the user's message on the
 * right, receive adds the contact's on the left, each with the time it was added.
 */
public class MainFackChat extends BaseActivity {

    /**
     * One chat row, immutable, with its time text fixed when the message is added.
     */
    static class ChatMessage {
        final String text;
        final String time;
        final boolean fromUser;

        ChatMessage(String text, String time, boolean fromUser) {
            this.text = text;
            this.time = time;
            this.fromUser = fromUser;
        }
    }

    /**
     * Appended to only by addMessage; ChatAdapter reads it by position, so every change must be
     * followed by a notify call.
     */
    private final List<ChatMessage> messages = new ArrayList<>();
    private EditText messageInput;
    private RecyclerView chatList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_chat);
        setupToolbar(findViewById(R.id.toolbar), getString(R.string.fake_chat));
        EditText contactName = findViewById(R.id.edt_contact_name);
        messageInput = findViewById(R.id.edt_message);
        chatList = findViewById(R.id.rv_chat);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatList.setAdapter(new ChatAdapter());

        contactName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty name restores the default title instead of leaving the toolbar blank.
                getSupportActionBar().setTitle(s.length() == 0 ? getString(R.string.fake_chat) : s.toString());
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(view -> addMessage(true));
        findViewById(R.id.btn_receive).setOnClickListener(view -> addMessage(false));
    }

    private void addMessage(boolean fromUser) {
        String text = messageInput.getText().toString();
        // Blank or whitespace-only input adds nothing; other text is stored untrimmed, leading
        // spaces included.
        if (text.trim().isEmpty()) {
            return;
        }
        // The time follows the device's 12- or 24-hour setting and is formatted once, so it never
        // updates.
        messages.add(new ChatMessage(text, DateFormat.getTimeFormat(this).format(new Date()), fromUser));
        // The add must come first: the new item's index is size minus 1, e.g. 0 for the first
        // message.
        chatList.getAdapter().notifyItemInserted(messages.size() - 1);
        chatList.scrollToPosition(messages.size() - 1);
        // Emptying the input after each message lets the next one be typed at once.
        messageInput.setText("");
    }

    private class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false);
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; views are
            // looked up again on each bind.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChatMessage message = messages.get(position);
            ((LinearLayout) holder.itemView).setGravity(message.fromUser ? Gravity.END : Gravity.START);
            View bubble = holder.itemView.findViewById(R.id.ln_chat_bubble);
            // Every field is set on every bind, so a recycled row never keeps the previous
            // message's side, colour or text.
            bubble.setBackgroundResource(message.fromUser ? R.color.chat_sent : R.color.chat_received);
            ((TextView) holder.itemView.findViewById(R.id.txt_chat_message)).setText(message.text);
            ((TextView) holder.itemView.findViewById(R.id.txt_chat_time)).setText(message.time);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
