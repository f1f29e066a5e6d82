/*
 * Turns key taps into an arithmetic expression string, shows it in an edit field and evaluates it
 * with Calculation when the result key is pressed. The views exist only after WatchViewStub has
 * inflated the layout, so they are looked up and their listeners are attached in the inflation
 * callback. The field result holds the expression that every listener reads and changes, and
 * countClear counts clear presses in a row.
 */
package com.fenvatec.calculatorwear;

import android.app.Activity;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class CalculatorWear extends Activity {

	private EditText txtRes;
	private TextView btn1;
    private TextView btn2;
    private TextView btn3;
    private TextView btn4;
    private TextView btn5;
    private TextView btn6;
    private TextView btn7;
    private TextView btn8;
    private TextView btn9;
    private TextView btn0;
    private TextView btnPlus;
    private TextView btnMinus;
    private TextView btnMult;
    private TextView btnDiv;
    private TextView btnRes;
    private TextView btnCom;
    private TextView btnClear;

	/**
	 * The expression being typed, replaced by the formatted answer after the result key, so later
	 * keys append to that answer.
	 */
	private String result="";
	/**
	 * Number of clear presses since the last key or result press; both of those reset it to 0.
	 */
	private int countClear = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator_wear);
        final WatchViewStub stub = (WatchViewStub) findViewById(R.id.watch_view_stub);
        stub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(WatchViewStub stub) {
                // Must run first, because the listener methods below dereference the fields it
                // fills.
                populateViews(stub);
                btnEvents();
                btnClear();
                btnCalc();
            }
        });
    }

    private void populateViews(WatchViewStub viewStub){
        txtRes = (EditText) viewStub.findViewById(R.id.txtRes);
        btn0 = (TextView) viewStub.findViewById(R.id.btn0);
        btn1 = (TextView) viewStub.findViewById(R.id.btn1);
        btn2 = (TextView) viewStub.findViewById(R.id.btn2);
        btn3 = (TextView) viewStub.findViewById(R.id.btn3);
        btn4 = (TextView) viewStub.findViewById(R.id.btn4);
        btn5 = (TextView) viewStub.findViewById(R.id.btn5);
        btn6 = (TextView) viewStub.findViewById(R.id.btn6);
        btn7 = (TextView) viewStub.findViewById(R.id.btn7);
        btn8 = (TextView) viewStub.findViewById(R.id.btn8);
        btn9 = (TextView) viewStub.findViewById(R.id.btn9);
        btnPlus = (TextView) viewStub.findViewById(R.id.btnPlus);
        btnMinus = (TextView) viewStub.findViewById(R.id.btnMinus);
        btnMult = (TextView) viewStub.findViewById(R.id.btnMult);
        btnDiv = (TextView) viewStub.findViewById(R.id.btnDiv);
        btnRes = (TextView) viewStub.findViewById(R.id.btnRes);
        btnCom = (TextView) viewStub.findViewById(R.id.btnCom);
        btnClear = (TextView) viewStub.findViewById(R.id.btnClear);
    }

	private void btnClick(TextView button, final String value){
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any key breaks a run of clear presses, so a full clear needs presses in a row.
                countClear = 0;
                result +=value;
                txtRes.setText(result);
            }
        });
    }

	private void btnClear(){
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting from 0, presses one to three each delete one character and raise the
                // count to 3; the fourth press in a row empties the whole expression.
                if(countClear>=3){
                    result = "";
                }else{
                    result = delChar(result);
                }
                txtRes.setText(result);
                countClear++;
            }
        });
    }

	private void btnCalc(){
        btnRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Calculation engine = new Calculation();
                    result = engine.calc(result);
                    result = formatRes(result);
                }catch(Exception ex){
                    result = "";
                }
                txtRes.setText(result);
                countClear = 0;
            }
        });
    }

    /**
     * Maps each digit, operator and decimal-point key to the text it appends; btnCom appends the
     * point.
     */
    private void btnEvents(){
        btnClick(btn0,"0");
        btnClick(btn1,"1");
        btnClick(btn2,"2");
        btnClick(btn3,"3");
        btnClick(btn4,"4");
        btnClick(btn5,"5");
        btnClick(btn6,"6");
        btnClick(btn7,"7");
        btnClick(btn8,"8");
        btnClick(btn9,"9");
        btnClick(btnPlus,"+");
        btnClick(btnMinus,"-");
        btnClick(btnMult,"*");
        btnClick(btnDiv,"/");
        btnClick(btnCom,".");
    }
	
	private String delChar(String text){
		// An empty string is returned unchanged.
		if(text.length()>0 && text!=null){
			text = text.substring(0,text.length()-1);
		}
		return text;
	}
	
	// Cuts the fractional part to at most six digits
	private String formatRes(String res){
		if(res!=null && res.contains(".")){
			String[] roCom = res.split("\\.");
			if(roCom[1].length()>6){
				// Keeps the integer part, the point and six digits: "0.3333333333" has roCom[0]
				// "0" of length 1, so substring(0,8) gives "0.333333", while "14.0" stays as it
				// is.
				res = res.substring(0,roCom[0].length()+7);
			}
			
		}
		return res;
	}
}
