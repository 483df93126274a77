/*
 * Shows each lesson as a row with its name and a star icon chosen from its status. Tapping a row
 * starts StatementActivity with the lesson's id under the extra "lessonId". Tapping the star flips
 * the status and passes the changed lesson to the view model's insert. The list is held by
 * reference from setLessons, which redraws every row, so no rows appear until it has been set.
 */
package com.renrinor.learnturkish.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinor.learnturkish.R;
import com.renrinor.learnturkish.StatementActivity;
import com.renrinor.learnturkish.database.Lesson;
import com.renrinor.learnturkish.database.LessonViewModel;

import java.util.ArrayList;
import java.util.List;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.LessonViewHolder> {

    /**
     * Empty until setLessons is called, so getItemCount starts at zero.
     */
    List<Lesson> lessons = new ArrayList<>();
    public LessonViewModel listener;

    public LessonAdapter(Context mContext, LessonViewModel listener) {
        super();
        this.listener = listener;
    }

    public class LessonViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView starView;
        /**
         * Copy of the bound lesson's status, read by the star click handler to choose the new
         * status.
         */
        private int starred;

        public LessonViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.lesson_name);
            starView = (ImageView) itemView.findViewById(R.id.lesson_star);
        }
    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lesson_item, parent, false);
        return new LessonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LessonViewHolder holder, int position) {

        final Lesson lesson = lessons.get(position);
        holder.nameView.setText(lesson.getName());
        holder.starred = lesson.getStatus();

        // status 1 = starred, 0 = not starred
        switch (holder.starred){
            case 1:
                holder.starView.setImageResource(R.drawable.ic_star);
                break;
            case 0:
                holder.starView.setImageResource(R.drawable.ic_star_border);
                break;
            default:

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent statementIntent = new Intent(holder.itemView.getContext(), StatementActivity.class);
                statementIntent.putExtra("lessonId", lesson.getId());
                holder.itemView.getContext().startActivity(statementIntent);

            }
        });

        holder.starView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-zero status, not only 1, becomes 0, and only 0 becomes 1. The star image
                // is not changed here, so it shows the new state only after the row is bound
                // again.
                if(holder.starred != 0){
                    lesson.setStatus(0);
                }else {
                    lesson.setStatus(1);
                }
                listener.insert(lesson);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    public void setLessons(List<Lesson> lessons){
        // The given list is kept as is, not copied, and notifyDataSetChanged then rebinds all
        // rows.
        this.lessons = lessons;
        notifyDataSetChanged();
    }
}
