/*
 * Shows, for each of fourteen easy-level tactic exercise types, how many errors and hints are
 * stored for it as "errors/hints", plus a row with both sums. onCreateView inflates the layout.
 * Each time the screen resumes, findFields looks the labels up through the host activity, and
 * setTextFileds fills them from the private "Training" preferences file via readProgress.
 * findFields must run before setTextFileds, because the label fields stay null until it assigns
 * them.
 */
package com.daltazo.chesscoachlite.Exersices;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltazo.chesscoachlite.General;
import com.daltazo.chesscoachlite.R;

/**
 * Показываем какие ошибки допущены
 *
 */
public class ErrorsHints extends General {

    /**
     * Label for one exercise type, showing "errors/hints"; like the other label fields it is null
     * until findFields assigns it.
     */
    TextView mate1_easy;
    TextView mate2_easy;
    TextView mate3_easy;
    TextView mate4_easy;
    TextView fork_easy;
    TextView decoy_easy;
    TextView pinning_easy;
    TextView destruction_easy;
    TextView double_attack_easy;
    TextView deflection_easy;
    TextView trap_easy;
    TextView discovered_check_easy;
    TextView perpetual_check_easy;
    TextView counterattack_easy;
    /**
     * Label for the sums over all fourteen rows.
     */
    TextView total_easy;
    /**
     * Header view found in the activity's layout, not only in this fragment's own view, and set to
     * the screen's name.
     */
    TextView secondHeader;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle();
    }

    /**
     * Looks the views up with getActivity().findViewById, which searches the whole activity
     * window, so it only finds them once this fragment's view is attached. An id that is not found
     * leaves its field null, and setTextFileds then throws a NullPointerException on it.
     */
    public void findFields(){

        //Показываем из какого упражнения переходим
        secondHeader = (TextView)getActivity().findViewById(R.id.secondHeader);
        secondHeader.setText(getResources().getString(R.string.errorsHints));

        mate1_easy = (TextView)getActivity().findViewById(R.id.mate1_easy1);
        mate2_easy = (TextView)getActivity().findViewById(R.id.mate2_easy1);
        mate3_easy = (TextView)getActivity().findViewById(R.id.mate3_easy1);
        mate4_easy = (TextView)getActivity().findViewById(R.id.mate4_easy1);
        fork_easy = (TextView)getActivity().findViewById(R.id.fork_easy1);
        decoy_easy = (TextView)getActivity().findViewById(R.id.decoy_easy1);
        pinning_easy = (TextView)getActivity().findViewById(R.id.pinning_easy1);
        destruction_easy = (TextView)getActivity().findViewById(R.id.destruction_easy1);
        double_attack_easy = (TextView)getActivity().findViewById(R.id.double_attack_easy1);
        deflection_easy = (TextView)getActivity().findViewById(R.id.deflection_easy1);
        trap_easy = (TextView)getActivity().findViewById(R.id.trap_easy1);
        discovered_check_easy = (TextView)getActivity().findViewById(R.id.discovered_check_easy1);
        perpetual_check_easy = (TextView)getActivity().findViewById(R.id.perpetual_check_easy1);
        counterattack_easy = (TextView)getActivity().findViewById(R.id.counterattack_easy1);
        total_easy = (TextView)getActivity().findViewById(R.id.total_easy);
    }

    /**
     * Repeats one step per exercise type: read the "<prefix>Errors" and "<prefix>Hints" counts,
     * write them to that row as "errors/hints", and add them to the running sums. For example,
     * mat1_1Errors = 3 and mat1_1Hints = 1 give the row "3/1"; a type with neither key stored
     * shows "0/0".
     */
    public void setTextFileds(){

        // The sums start at zero, so with no stored progress the total row shows "0/0".
        int totalErrors = 0;
        int totalHints = 0;

        int errors = readProgress("mat1_1Errors");
        int hint = readProgress("mat1_1Hints");
        mate1_easy.setText(errors +"/"+ hint);
        totalErrors = totalErrors + errors;
        totalHints = totalHints + hint;

        errors = readProgress("mat2_1Errors");
        hint = readProgress("mat2_1Hints");
        mate2_easy.setText(errors +"/"+ hint);
        totalErrors = totalErrors + errors;
        totalHints = totalHints + hint;

        errors = readProgress("mat3_1Errors");
        hint = readProgress("mat3_1Hints");
        mate3_easy.setText(errors +"/"+ hint);
        totalErrors = totalErrors + errors;
        totalHints = totalHints + hint;

        errors = readProgress("mat4_1Errors");
        hint = readProgress("mat4_1Hints");
        mate4_easy.setText(errors +"/"+ hint);
        totalErrors = totalErrors + errors;
        totalHints = totalHints + hint;

        errors = readProgress("vilka1Errors");
        hint = readProgress("vilka1Hints");
        fork_easy.setText(errors +"/"+ hint);
        totalErrors = totalErrors + errors;
        totalHints = totalHints + hint;

        errors = readProgress("zavle4enie1Errors");
        hint = readProgress("zavle4enie1Hints");
        decoy_easy.setText(errors +"/"+ hint);
        totalErrors = totalErrors + errors;
        totalHints = totalHints + hint;

        errors = readProgress("svjazka1Errors");
        hint = readProgress("svjazka1Hints");
        pinning_easy.setText(errors +"/"+ hint);
        totalErrors = totalErrors + errors;
        totalHints = totalHints + hint;

        errors = readProgress("uni4togenie_zashity1Errors");
        hint = readProgress("uni4togenie_zashity1Hints");
        destruction_easy.setText(errors +"/"+ hint);
        totalErrors = totalErrors + errors;
        totalHints = totalHints + hint;

        errors = readProgress("dvoinoi_udar1Errors");
        hint = readProgress("dvoinoi_udar1Hints");
        double_attack_easy.setText(errors +"/"+ hint);
        totalErrors = totalErrors + errors;
        totalHints = totalHints + hint;

        errors = readProgress("otvle4enie1Errors");
        hint = readProgress("otvle4enie1Hints");
        deflection_easy.setText(errors +"/"+ hint);
        totalErrors = totalErrors + errors;
        totalHints = totalHints + hint;

        errors = readProgress("lovushka1Errors");
        hint = readProgress("lovushka1Hints");
        trap_easy.setText(errors +"/"+ hint);
        totalErrors = totalErrors + errors;
        totalHints = totalHints + hint;

        errors = readProgress("vskryryi_shach1Errors");
        hint = readProgress("vskryryi_shach1Hints");
        discovered_check_easy.setText(errors +"/"+ hint);
        totalErrors = totalErrors + errors;
        totalHints = totalHints + hint;

        errors = readProgress("ve4nyi_shach1Errors");
        hint = readProgress("ve4nyi_shach1Hints");
        perpetual_check_easy.setText(errors +"/"+ hint);
        totalErrors = totalErrors + errors;
        totalHints = totalHints + hint;

        errors = readProgress("Kontranaka_1Errors");
        hint = readProgress("Kontranaka_1Hints");
        counterattack_easy.setText(errors +"/"+ hint);
        totalErrors = totalErrors + errors;
        totalHints = totalHints + hint;

        // Written after all fourteen rows have been added in. Rows "3/1" and "2/0", with every
        // other row "0/0", give "5/1".
        total_easy.setText(totalErrors + "/" + totalHints );

    }

    /**
     * Reads one int from the private "Training" preferences file, defaulting to 0 when the key is
     * absent. Both branches return the stored value unchanged. getInt throws ClassCastException if
     * the key holds a value of another type.
     */
    protected int readProgress(String name) {
        int count;
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Training", Context.MODE_PRIVATE);
        int countSP = sharedPreferences.getInt(name, 0);
        if (countSP == 0) {
            count = 0;
        } else {
            count = countSP;
        }
        return count;
    }


    @Override
    public void setTitle() {
        getActivity().setTitle(getString(R.string.errorsHints));
    }

    @Override
    public void onResume() {
        // Runs on every resume, not only on creation, so counts changed by exercises since the
        // screen was last shown are re-read. The lookup has to come first because setTextFileds
        // writes into the fields it assigns.
        findFields();
        setTextFileds();
        super.onResume();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_errors, container, false);
    }
}
