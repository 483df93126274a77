/*
 * Shows Turkish statements as rows, each with a type label, a speak button, a translate button and
 * two rating icons, and filters them by a search text. statements holds the full list and
 * filteredStatements the rows shown. setStatements points both at the same list, and the filter
 * later swaps only filteredStatements. Speaking goes to the TtsSpeaker, and the translation
 * appears as a large centred toast. Each rating change sets the statement's status, saves it
 * through the view model's insert and updates the icons at once.
 */
package com.renrinor.learnturkish.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinor.learnturkish.R;
import com.renrinor.learnturkish.TtsSpeaker;
import com.renrinor.learnturkish.database.Statement;
import com.renrinor.learnturkish.database.StatementViewModel;

import java.util.ArrayList;
import java.util.List;

public class StatementAdapter extends RecyclerView.Adapter<StatementAdapter.StatementViewHolder>
        implements Filterable {

    /**
     * Full list that every filter pass searches; it starts empty, so filtering before
     * setStatements yields no rows.
     */
    private List<Statement> statements = new ArrayList<>();
    /**
     * Rows currently shown; positions in onBindViewHolder and getItemCount refer to this list, not
     * to statements.
     */
    private List<Statement> filteredStatements;

    /**
     * Loaded once in the constructor from the app's assets and applied to the translation toast
     * text.
     */
    private Typeface typeface ;
    private StatementViewModel actionListener;
    private TtsSpeaker listener;
    private Context context;
    public class StatementViewHolder extends RecyclerView.ViewHolder {

        private TextView trView;
        private TextView typeView;
        private ImageButton speakButton;
        private ImageButton translateButton;
        private ImageView errorIcon;
        private ImageView checkIcon;

        public StatementViewHolder(View itemView) {
            super(itemView);
            trView = itemView.findViewById(R.id.statement_tr);
            typeView = itemView.findViewById(R.id.statement_type);
            speakButton = itemView.findViewById(R.id.speak_btn);
            translateButton = itemView.findViewById(R.id.translate_btn);
            errorIcon  = itemView.findViewById(R.id.error);
            checkIcon  = itemView.findViewById(R.id.check);

        }
    }

    public StatementAdapter(Context context, TtsSpeaker listener , StatementViewModel actionListener) {
        super();
        this.context = context;
        // If this file is not among the assets, createFromAsset throws and the adapter is not
        // built.
        typeface = Typeface.createFromAsset(this.context.getAssets(),
                "fonts/vazir.ttf");
        this.listener = listener;
        this.actionListener = actionListener;
        this.filteredStatements = new ArrayList<>();
    }

    @Override
    public StatementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.statement_item, parent, false);
        return new StatementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StatementViewHolder holder, int position) {
        // Reads from the filtered list, so position 0 is the first match of the current search,
        // not the first statement overall.
        final Statement statement = filteredStatements.get(position);
        holder.trView.setText(statement.getTurkish());

        holder.speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.speak(statement.getTurkish(), true);
            }
        });

        // 1 = known, -1 = wrong, anything else = not rated
        switch (statement.getStatus()){
            case 1:
                holder.checkIcon.setImageResource(R.drawable.ic_check);
                holder.errorIcon.setImageResource(R.drawable.ic_error_grey);
                break;
            case -1:
                holder.errorIcon.setImageResource(R.drawable.ic_error);
                holder.checkIcon.setImageResource(R.drawable.ic_check_grey);
                break;
            default:
                holder.checkIcon.setImageResource(R.drawable.ic_check_grey);
                holder.errorIcon.setImageResource(R.drawable.ic_error_grey);
        }

        holder.translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast toast = Toast.makeText(holder.itemView.getContext(),
                        statement.getPersian(), Toast.LENGTH_SHORT);

                // Enlarges and restyles the message by reaching into the toast's view, taking its
                // first child as the text view.
                LinearLayout linearLayout = (LinearLayout) toast.getView();
                TextView t = (TextView) linearLayout.getChildAt(0);
                t.setTextSize(30);
                t.setTypeface(typeface);
                // Both gravity flags together centre the toast on screen, with no offset.
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
            }
        });

        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating is stored in the statement's status and saved through the
                // view model's insert. Both icons are set here so the row changes at once.
                statement.setStatus(1);
                // The listeners capture this statement object, so a tap changes the object the row
                // was bound to and saves that same instance.
                actionListener.insert(statement);
                holder.checkIcon.setImageResource(R.drawable.ic_check);
                holder.errorIcon.setImageResource(R.drawable.ic_error_grey);
            }
        });

        // long press on either icon resets the rating
        View.OnLongClickListener checkOnLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 0 falls into the default case of the status switch above, which matches the
                // unrated look set just below.
                statement.setStatus(0);
                actionListener.insert(statement);
                holder.checkIcon.setImageResource(R.drawable.ic_check_grey);
                holder.errorIcon.setImageResource(R.drawable.ic_error_grey);
                return false;
            }
        };
        holder.checkIcon.setOnLongClickListener(checkOnLongClickListener);
        holder.errorIcon.setOnLongClickListener(checkOnLongClickListener);

        holder.errorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is the wrong rating; the icons set next match the -1 case of the status
                // switch above.
                statement.setStatus(-1);
                actionListener.insert(statement);
                holder.errorIcon.setImageResource(R.drawable.ic_error);
                holder.checkIcon.setImageResource(R.drawable.ic_check_grey);
            }
        });

        // Maps type codes -2, -1, 0, 1, 2 and 999 to fixed label strings; for any other code there
        // is no setText call here.
        switch (statement.getType()){
            case -2:
                holder.typeView.setText("\u0627\u0645\u0631\u06cc");
                break;
            case -1:
                holder.typeView.setText("\u06af\u0630\u0634\u062a\u0647");
                break;
            case 0:
                holder.typeView.setText("\u062d\u0627\u0644");
                break;
            case 1:
                holder.typeView.setText("\u0622\u06cc\u0646\u062f\u0647");
                break;
            case 2:
                holder.typeView.setText("\u0634\u0631\u0637\u06cc");
                break;
            case 999:
                holder.typeView.setText("\u0645\u0635\u062f\u0631");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return filteredStatements.size();
    }

    public void setStatements(List<Statement> statements){
        this.statements = statements;
        // Both fields point at one list, which clears any earlier search result. The list is not
        // copied, so changes made to it through either field show up in both.
        this.filteredStatements = statements;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query keeps the whole list. Otherwise every statement whose Turkish
                // text contains the query is kept, in order, with case ignored through toLowerCase
                // on both sides. For example, the query "ab" keeps "Abc" and "cab" but not "acb".
                List<Statement> filterAssets = new ArrayList<>();
                // charSequence must not be null here, since toString is called on it directly.
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    filterAssets = statements;
                } else {
                    for (Statement statement : statements) {
                        if (statement.getTurkish().toLowerCase().contains(charString.toLowerCase())
                               ) {
                            filterAssets.add(statement);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                // Runs off the UI thread: only publishResults assigns the list and rebinds all rows.
                filterResults.values = filterAssets;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // Replaces the shown rows with the result list and redraws all of them. statements
                // stays unchanged, so every new search starts from the full list.
                filteredStatements = (ArrayList<Statement>) filterResults.values;
                notifyDataSetChanged();
            }
        };    }
}
