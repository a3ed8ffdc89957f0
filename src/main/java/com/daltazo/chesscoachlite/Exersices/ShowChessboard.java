/*
 * Runs a 31-second drill on an 8x8 board of views: a random sequence of distinct square names is
 * shown one at a time, and each tap on the matching square scores a point and moves to the next
 * name. onCreate sizes the cells from the screen width, loads the stored record and attempt count,
 * builds the sequence with randomInt and waits in a start dialog. That dialog's button starts a
 * CountDownTimer, and its ticks gate onClick through isTimerGoing. When the timer ends, or the
 * screen returns after onStop, a dialog saves the attempt count (and any new record) to
 * SharedPreferences and then either rebuilds the sequence for another round or closes the screen.
 * For black, taps are mapped through a 180-degree rotation before they are compared.
 */
package com.daltazo.chesscoachlite.Exersices;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.daltazo.chesscoachlite.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * State is shared through countAnswer (both the index into randomCells and the current score),
 * seconds, and the flags isTimerGoing and isDialogOpen, which the timer, the dialogs and the
 * lifecycle callbacks all read and write.
 */
public class ShowChessboard extends GeneralExersice {
	//*************************************************************************************************
	// Номер рздела для класса общего диалога
	int codeSection = 13;
	// Строка для хранения так называемой суперпеременной
	String bestResultForSaveInFile = "";
	// Цвет
	boolean isWhite;
	// Количество попыток и лучший результат
	int attempts, bestResult;
	/**
	 * Whole seconds left, as last reported by onTick. onFinish resets it to 0, so a value above 0
	 * after onStop means a round was interrupted, which is what onPostResume checks.
	 */
	int seconds;
	// Хранение последнего хода пользователя
	ArrayList<String> userLastMove = new ArrayList<String>();
	/**
	 * Question sequence: randomInt fills the leading slots with distinct square names, and
	 * countAnswer indexes the one currently asked.
	 */
	String[] randomCells = new String[64];
	// Текущий счет начинается с нулевого индекса
	int countAnswer = 0;
	/**
	 * Holds the running timer. stopTimer cancels it and sets it to null, and each round creates a
	 * new one.
	 */
	CountDownTimer countDownTimer;
	// флаг таймера
	boolean isTimerGoing = false;
	/**
	 * Set while the resume dialog is showing, so a later onPostResume does not open a second one
	 * on top of it.
	 */
	boolean isDialogOpen = false;

	//*************************************************************************************************

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_chessboard);
		readColorFromFile();
		// Включик кнопки Назад в ActionBar
		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		// Получение заголовка задания
		title = getIntent().getExtras().getString("title");
		setTitle();
		isWhite = getIntent().getExtras().getBoolean("isWhite");
		// Установка суперпеременной
		if (isWhite) {
			// The preferences file name and key prefix differ by colour, so white and black keep
			// separate records and attempt counts. This must be set before readCount runs below.
			bestResultForSaveInFile = "chessboardWhite";
		} else {
			bestResultForSaveInFile = "chessboardBlack";
		}

		DisplayMetrics metrics = getResources().getDisplayMetrics();

		int width = metrics.widthPixels;
		// Вычисление размера клеток и размера картинки(за вычетом границ)
		cellWidth = width / 8;
		// cellWidth is an eighth of the screen width in pixels, and figureWidth leaves an eighth
		// of a cell as border. With integer division, width 1080 gives cellWidth 135 and
		// figureWidth 135 - 16 = 119.
		figureWidth = cellWidth - cellWidth / 8;
		// Метод поиска клеток по id из главного класа для экзерсисов
		findCells();
		deleteAllBG();
		// Установка размера для картинки
		setTextSize(figureWidth);
		// Чтение данных для сохранения в файле
		readCount();
		// Установка на экран результатов
		setCurrentResult(0);
		setBestResult(bestResult);
		setCellParams(cellWidth);
		// randomCells must be filled before the first dialog, because its Go button calls
		// setQuestionTextCell, which reads randomCells[0].
		randomInt();
		showFirstDialog();
	}


	/**
	 * Reads randomCells at countAnswer, so it must run after randomInt and after countAnswer has
	 * been updated.
	 */
	public void setQuestionTextCell() {
		// Показываем текущее задание
		question.setText(randomCells[countAnswer]);
	}

	public void setCurrentResult(int currentResult) {
		// The views named back and next serve here as labels for the current and best scores.
		back.setText("Current result  = " + currentResult);
	}

	public void setBestResult(int bestResult) {
		next.setText("Best result = " + bestResult);
	}

	/**
	 * Draws numbers 1..64 and keeps the distinct ones, in draw order, as square names in
	 * randomCells, stopping at 45 distinct values or after 300 draws, whichever comes first. The
	 * array is never cleared, so slots past the last written index keep whatever they held before.
	 */
	public void randomInt() {
		int min = 1, max = 64;

		// Random
		Random rnd = new Random();

		// Set
		Set<Integer> numberSet = new HashSet<Integer>();

		// добавляем в set случайные числа
		int number;
		int size;

		for (int i = 0; i < 300; i++) {
			// nextInt(64) yields 0..63, and adding min gives 1..64, the range convertIntToCell
			// maps.
			number = rnd.nextInt(max) + min;
			// size is read before add, so it equals the index of the next free slot, and a rise in
			// the set size means the number is new. For example, a first draw of 10 has size 0,
			// the set grows to 1, and randomCells[0] becomes "b2"; drawing 10 again leaves the
			// size at 1 and writes nothing.
			size = numberSet.size();
			Log.d(TAG, "Итерация = " + i);
			Log.d(TAG, "number = " + number);
			numberSet.add(number);
			Log.d(TAG, " size = " + size);
			Log.d(TAG, "numberSet.size() = " + numberSet.size());
			// если длина массива изменилась, то добавляем значение ячейки в читаемый массив строк
			if (size < numberSet.size()) {
				Log.d(TAG, "Длина числового массива изменилась = " + numberSet.size());
				// целое число преобразуем в строку нотации
				randomCells[size] = convertIntToCell(number);
			}
			// Stopping at 45 distinct values limits the written range to randomCells[0..44].
			if (numberSet.size() == 45) {
				Log.d(TAG, "Длина массива = " + numberSet.size() + "Выход из цикла");
				break;
			}
			Log.d(TAG, "Длина массива = " + numberSet.size());
		}
	}

	public void printRandomCells() {
		// Logs all 64 slots, including any that randomInt has not written in this round.
		for (int i = 0; i < randomCells.length; i++) {
			Log.d(TAG, "randomCells[" + i + "] = " + randomCells[i]);
		}
	}

	// Данный метод конвертирует из чисел в шахматную нотацию
	public String convertIntToCell(int cell) {
		// Numbers run rank by rank from a1: n maps to file letter index (n - 1) % 8 and rank (n -
		// 1) / 8 + 1, so 10 gives "b2" and 64 gives "h8". Any value outside 1..64 falls through
		// the switch and returns the empty string.
		String cellName = "";
		switch (cell) {
			case 1:
				cellName = "a1";
				break;
			case 2:
				cellName = "b1";
				break;
			case 3:
				cellName = "c1";
				break;
			case 4:
				cellName = "d1";
				break;
			case 5:
				cellName = "e1";
				break;
			case 6:
				cellName = "f1";
				break;
			case 7:
				cellName = "g1";
				break;
			case 8:
				cellName = "h1";

				break;
			case 9:
				cellName = "a2";
				break;
			case 10:
				cellName = "b2";
				break;
			case 11:
				cellName = "c2";
				break;
			case 12:
				cellName = "d2";
				break;
			case 13:
				cellName = "e2";
				break;
			case 14:
				cellName = "f2";
				break;
			case 15:
				cellName = "g2";
				break;
			case 16:
				cellName = "h2";

				break;
			case 17:
				cellName = "a3";
				break;
			case 18:
				cellName = "b3";
				break;
			case 19:
				cellName = "c3";
				break;
			case 20:
				cellName = "d3";
				break;
			case 21:
				cellName = "e3";
				break;
			case 22:
				cellName = "f3";
				break;
			case 23:
				cellName = "g3";
				break;
			case 24:
				cellName = "h3";

				break;
			case 25:
				cellName = "a4";
				break;
			case 26:
				cellName = "b4";
				break;
			case 27:
				cellName = "c4";
				break;
			case 28:
				cellName = "d4";
				break;
			case 29:
				cellName = "e4";
				break;
			case 30:
				cellName = "f4";
				break;
			case 31:
				cellName = "g4";
				break;
			case 32:
				cellName = "h4";

				break;
			case 33:
				cellName = "a5";
				break;
			case 34:
				cellName = "b5";
				break;
			case 35:
				cellName = "c5";
				break;
			case 36:
				cellName = "d5";
				break;
			case 37:
				cellName = "e5";
				break;
			case 38:
				cellName = "f5";
				break;
			case 39:
				cellName = "g5";
				break;
			case 40:
				cellName = "h5";

				break;
			case 41:
				cellName = "a6";
				break;
			case 42:
				cellName = "b6";
				break;
			case 43:
				cellName = "c6";
				break;
			case 44:
				cellName = "d6";
				break;
			case 45:
				cellName = "e6";
				break;
			case 46:
				cellName = "f6";
				break;
			case 47:
				cellName = "g6";
				break;
			case 48:
				cellName = "h6";

				break;
			case 49:
				cellName = "a7";
				break;
			case 50:
				cellName = "b7";
				break;
			case 51:
				cellName = "c7";
				break;
			case 52:
				cellName = "d7";
				break;
			case 53:
				cellName = "e7";
				break;
			case 54:
				cellName = "f7";
				break;
			case 55:
				cellName = "g7";
				break;
			case 56:
				cellName = "h7";

				break;
			case 57:
				cellName = "a8";
				break;
			case 58:
				cellName = "b8";
				break;
			case 59:
				cellName = "c8";
				break;
			case 60:
				cellName = "d8";
				break;
			case 61:
				cellName = "e8";
				break;
			case 62:
				cellName = "f8";
				break;
			case 63:
				cellName = "g8";
				break;
			case 64:
				cellName = "h8";
				break;
		}
		// Возвращаем значение строки
		return cellName;
	}

	//*************************************************************************************************
// Чтение лучшего результата пользователя
	@Override
	protected void readCount() {
		// Чтение лучшего результата из SharedPreferences
		SharedPreferences sharedPreferences = getSharedPreferences(bestResultForSaveInFile, Context.MODE_PRIVATE);
		// The file and both keys come from bestResultForSaveInFile, for example file
		// chessboardWhite with keys chessboardWhiteRecord and chessboardWhiteAttempts. A missing
		// key reads as 0, and both branches below simply copy the stored value.
		int record = sharedPreferences.getInt(bestResultForSaveInFile + "Record", 0);
		if (record == 0) {
			bestResult = 0;
		} else {
			bestResult = record;
		}
		int attemp = sharedPreferences.getInt(bestResultForSaveInFile + "Attempts", 0);
		if (attemp == 0) {
			attempts = 0;
		} else {
			attempts = attemp;
		}
	}

	/**
	 * Writes the same two keys that readCount reads. apply updates the in-memory preferences at
	 * once and writes to disk in the background.
	 */
	@Override
	protected void saveCount() {
		// Запись лучшего результата
		SharedPreferences sharedPreferences = getSharedPreferences(bestResultForSaveInFile, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(bestResultForSaveInFile + "Record", bestResult);
		editor.putInt(bestResultForSaveInFile + "Attempts", attempts);
		// изменения в SharedPreferences необходимо фиксировать.
		editor.apply();
	}

	// Реализация абстрактного метода подсветки фона клетки
	@Override
	public void bgYellow(String koordinat) {

		// When the inherited isSloveTask is set, the highlight is left unchanged. Otherwise every
		// background is cleared first, so only one square is yellow at a time.
		if (!isSloveTask){
		deleteAllBG();

		// c помощью класса Resources находим id
		String idCont = koordinat + "cont";
		// The container is looked up by name as the view name plus "cont", for example "e4cont",
		// so this method takes the on-screen view name, not the logical square.
		int id = getResources().getIdentifier(idCont, "id", getPackageName());
		// кастим к RelativeLayout
		RelativeLayout cont = (RelativeLayout) findViewById(id);
		// меняем фон
		cont.setBackgroundResource(R.drawable.yellow_gradient);
		}
	}

	/**
	 * cell is the logical square compared with the question; viewName is the on-screen view name
	 * used for highlighting. The two differ only on the rotated black board.
	 */
	public void checkUserCell(String cell, String viewName) {
		// On a match the square is recorded, the tapped view is highlighted, the index advances
		// and the next name is shown. A miss only clears highlights: there is no penalty and the
		// same question stays.
		Log.d(TAG, "До - countAnswer = " + countAnswer);
		if (cell.equals(randomCells[countAnswer])) {
			userLastMove.add(cell);
			bgYellow(viewName);
			countAnswer++;
			setCurrentResult(countAnswer);
			setQuestionTextCell();
			Log.d(TAG, "последний ход юзера верный = " + userLastMove.get(userLastMove.size() - 1));
		} else {
			deleteAllBG();
		}
		Log.d(TAG, "После - countAnswer = " + countAnswer);
	}

	// Таймер
	public void startTimer(int time) {
		// time is in seconds, so 31 gives 31000 ms with a tick every 1000 ms. isTimerGoing is set
		// on each tick, so onClick accepts taps only once this timer has reported.
		countDownTimer = new CountDownTimer(time * 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				isTimerGoing = true;
				// millisUntilFinished The amount of time until finished.
				seconds = (int) millisUntilFinished / 1000;
				// The cast applies to millisUntilFinished before the division, giving whole
				// seconds rounded down. For example, 9400 ms gives 9, shown zero-padded as
				// "00:09", while 12000 ms gives "00:12".
				if (seconds < 10) {
					hint.setText("00:0" + seconds);
				} else {
					hint.setText("00:" + seconds);
				}
			}

			@Override
			public void onFinish() {
				hint.setText("00:00");
				// seconds is reset to 0 so onPostResume does not treat a finished round as
				// interrupted. stopTimer then clears isTimerGoing before the result dialog
				// appears, which blocks further taps.
				seconds = 0;
				stopTimer();
				showDialog();
			}
		};
		countDownTimer.start();
	}

	/**
	 * countDownTimer is dereferenced without a check, so this must only run while a timer exists;
	 * onStop guards the call with isTimerGoing.
	 */
	public void stopTimer() {
		isTimerGoing = false;
		countDownTimer.cancel();
		countDownTimer = null;
	}

	public void showFirstDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// The dialog cannot be cancelled, so the user must choose. Go shows randomCells[0]
		// (countAnswer is still 0) and starts the timer; Close finishes the activity.
		builder.setCancelable(false);
		String message = getString(R.string.chessboardInfo) + "\n\n"
				+ getString(R.string.ready);
		builder.setMessage(message)
				.setPositiveButton(getString(R.string.go),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								setQuestionTextCell();
								startTimer(31);
							}
						})
				.setNegativeButton(getString(R.string.close),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								ShowChessboard.this.finish();
							}
						});
		AlertDialog alertDialog = builder.create();
		alertDialog.setTitle(R.string.chessboardTarget);

		alertDialog.show();
	}

	@Override
	public void showDialog() {

		String message;
		// Only a strictly higher count replaces the record. In either case attempts is incremented
		// and both values are saved before the dialog is shown, so choosing Close still keeps
		// them.
		if (countAnswer > bestResult) {
			message = getString(R.string.chessboardСongrat) + " " + countAnswer + "\n\n"
					+ getString(R.string.startAgain);
			bestResult = countAnswer;
			setBestResult(bestResult);
		} else {
			message = getString(R.string.chessboardResult) + " " + countAnswer + ".\n\n"
					+ getString(R.string.startAgain);
		}
		attempts++;
		saveCount();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setCancelable(false);
		builder.setMessage(message)
				.setPositiveButton(getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								// Yes resets the round in this order: clears the recorded taps,
								// the score and the highlights, refills randomCells, shows the
								// first new name and starts a new 31-second timer.
								userLastMove.clear();
								countAnswer = 0;
								deleteAllBG();
								setCurrentResult(countAnswer);
								randomInt();
								setQuestionTextCell();
								startTimer(31);
							}
						})
				.setNegativeButton(getString(R.string.close),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								deleteAllBG();
								ShowChessboard.this.finish();
							}
						});

		AlertDialog alertDialog = builder.create();
		alertDialog.setTitle(R.string.chessboardInfoFinish);
		alertDialog.show();
	}

	/**
	 * Shown when the screen returns mid-round. It counts the interrupted round as an attempt but
	 * never compares its score with the record.
	 */
	public void showDialogResume() {

		String message;
		message = getString(R.string.startAgain);
		// The flag is set before the dialog is shown and cleared by each button, which is what
		// keeps onPostResume from stacking another dialog.
		isDialogOpen = true;
		attempts++;
		saveCount();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setCancelable(false);
		builder.setMessage(message)
				.setPositiveButton(getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								isDialogOpen = false;
								dialog.cancel();
								userLastMove.clear();
								countAnswer = 0;
								deleteAllBG();
								setCurrentResult(countAnswer);
								randomInt();
								setQuestionTextCell();
								startTimer(31);
							}
						})
				.setNegativeButton(getString(R.string.close),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								isDialogOpen = false;
								dialog.cancel();
								deleteAllBG();
								ShowChessboard.this.finish();
							}
						});

		AlertDialog alertDialog = builder.create();
		alertDialog.setTitle(R.string.chessboardInfoFinish);
		alertDialog.show();
	}



	//*************************************************************************************************

	@Override
	public void onClick(View view) {
		// В зависимости от цвета фигур доска развёрнута по-разному

		if (isWhite && isTimerGoing) {

			// Taps are handled only while the timer runs. For white the board is not rotated, so
			// the logical square and the view name are the same.
			switch (view.getId()) {
				case R.id.a1:
					checkUserCell("a1", "a1");
					break;
				case R.id.a2:
					checkUserCell("a2", "a2");
					break;
				case R.id.a3:
					checkUserCell("a3", "a3");
					break;
				case R.id.a4:
					checkUserCell("a4", "a4");
					break;
				case R.id.a5:
					checkUserCell("a5", "a5");
					break;
				case R.id.a6:
					checkUserCell("a6", "a6");
					break;
				case R.id.a7:
					checkUserCell("a7", "a7");
					break;
				case R.id.a8:
					checkUserCell("a8", "a8");
					break;
				case R.id.b1:
					checkUserCell("b1", "b1");
					break;
				case R.id.b2:
					checkUserCell("b2", "b2");
					break;
				case R.id.b3:
					checkUserCell("b3", "b3");
					break;
				case R.id.b4:
					checkUserCell("b4", "b4");
					break;
				case R.id.b5:
					checkUserCell("b5", "b5");
					break;
				case R.id.b6:
					checkUserCell("b6", "b6");
					break;
				case R.id.b7:
					checkUserCell("b7", "b7");
					break;
				case R.id.b8:
					checkUserCell("b8", "b8");
					break;
				case R.id.c1:
					checkUserCell("c1", "c1");
					break;
				case R.id.c2:
					checkUserCell("c2", "c2");
					break;
				case R.id.c3:
					checkUserCell("c3", "c3");
					break;
				case R.id.c4:
					checkUserCell("c4", "c4");
					break;
				case R.id.c5:
					checkUserCell("c5", "c5");
					break;
				case R.id.c6:
					checkUserCell("c6", "c6");
					break;
				case R.id.c7:
					checkUserCell("c7", "c7");
					break;
				case R.id.c8:
					checkUserCell("c8", "c8");
					break;
				case R.id.d1:
					checkUserCell("d1", "d1");
					break;
				case R.id.d2:
					checkUserCell("d2", "d2");
					break;
				case R.id.d3:
					checkUserCell("d3", "d3");
					break;
				case R.id.d4:
					checkUserCell("d4", "d4");
					break;
				case R.id.d5:
					checkUserCell("d5", "d5");
					break;
				case R.id.d6:
					checkUserCell("d6", "d6");
					break;
				case R.id.d7:
					checkUserCell("d7", "d7");
					break;
				case R.id.d8:
					checkUserCell("d8", "d8");
					break;
				case R.id.e1:
					checkUserCell("e1", "e1");
					break;
				case R.id.e2:
					checkUserCell("e2", "e2");
					break;
				case R.id.e3:
					checkUserCell("e3", "e3");
					break;
				case R.id.e4:
					checkUserCell("e4", "e4");
					break;
				case R.id.e5:
					checkUserCell("e5", "e5");
					break;
				case R.id.e6:
					checkUserCell("e6", "e6");
					break;
				case R.id.e7:
					checkUserCell("e7", "e7");
					break;
				case R.id.e8:
					checkUserCell("e8", "e8");
					break;
				case R.id.f1:
					checkUserCell("f1", "f1");
					break;
				case R.id.f2:
					checkUserCell("f2", "f2");
					break;
				case R.id.f3:
					checkUserCell("f3", "f3");
					break;
				case R.id.f4:
					checkUserCell("f4", "f4");
					break;
				case R.id.f5:
					checkUserCell("f5", "f5");
					break;
				case R.id.f6:
					checkUserCell("f6", "f6");
					break;
				case R.id.f7:
					checkUserCell("f7", "f7");
					break;
				case R.id.f8:
					checkUserCell("f8", "f8");
					break;
				case R.id.g1:
					checkUserCell("g1", "g1");
					break;
				case R.id.g2:
					checkUserCell("g2", "g2");
					break;
				case R.id.g3:
					checkUserCell("g3", "g3");
					break;
				case R.id.g4:
					checkUserCell("g4", "g4");
					break;
				case R.id.g5:
					checkUserCell("g5", "g5");
					break;
				case R.id.g6:
					checkUserCell("g6", "g6");
					break;
				case R.id.g7:
					checkUserCell("g7", "g7");
					break;
				case R.id.g8:
					checkUserCell("g8", "g8");
					break;
				case R.id.h1:
					checkUserCell("h1", "h1");
					break;
				case R.id.h2:
					checkUserCell("h2", "h2");
					break;
				case R.id.h3:
					checkUserCell("h3", "h3");
					break;
				case R.id.h4:
					checkUserCell("h4", "h4");
					break;
				case R.id.h5:
					checkUserCell("h5", "h5");
					break;
				case R.id.h6:
					checkUserCell("h6", "h6");
					break;
				case R.id.h7:
					checkUserCell("h7", "h7");
					break;
				case R.id.h8:
					checkUserCell("h8", "h8");
					break;
			}
		} else if (!isWhite && isTimerGoing) {
			// Только если чёрные фигуры: доска перевёрнута
			switch (view.getId()) {
				// For black the board is rotated 180 degrees: the file letter is mirrored (a to h,
				// b to g and so on) and rank r becomes 9 - r, so view c2 stands for f7 and view a1
				// for h8. The view name is still passed through for highlighting.
				case R.id.a1:
					checkUserCell("h8", "a1");
					break;
				case R.id.a2:
					checkUserCell("h7", "a2");
					break;
				case R.id.a3:
					checkUserCell("h6", "a3");
					break;
				case R.id.a4:
					checkUserCell("h5", "a4");
					break;
				case R.id.a5:
					checkUserCell("h4", "a5");
					break;
				case R.id.a6:
					checkUserCell("h3", "a6");
					break;
				case R.id.a7:
					checkUserCell("h2", "a7");
					break;
				case R.id.a8:
					checkUserCell("h1", "a8");
					break;
				case R.id.b1:
					checkUserCell("g8", "b1");
					break;
				case R.id.b2:
					checkUserCell("g7", "b2");
					break;
				case R.id.b3:
					checkUserCell("g6", "b3");
					break;
				case R.id.b4:
					checkUserCell("g5", "b4");
					break;
				case R.id.b5:
					checkUserCell("g4", "b5");
					break;
				case R.id.b6:
					checkUserCell("g3", "b6");
					break;
				case R.id.b7:
					checkUserCell("g2", "b7");
					break;
				case R.id.b8:
					checkUserCell("g1", "b8");
					break;
				case R.id.c1:
					checkUserCell("f8", "c1");
					break;
				case R.id.c2:
					checkUserCell("f7", "c2");
					break;
				case R.id.c3:
					checkUserCell("f6", "c3");
					break;
				case R.id.c4:
					checkUserCell("f5", "c4");
					break;
				case R.id.c5:
					checkUserCell("f4", "c5");
					break;
				case R.id.c6:
					checkUserCell("f3", "c6");
					break;
				case R.id.c7:
					checkUserCell("f2", "c7");
					break;
				case R.id.c8:
					checkUserCell("f1", "c8");
					break;
				case R.id.d1:
					checkUserCell("e8", "d1");
					break;
				case R.id.d2:
					checkUserCell("e7", "d2");
					break;
				case R.id.d3:
					checkUserCell("e6", "d3");
					break;
				case R.id.d4:
					checkUserCell("e5", "d4");
					break;
				case R.id.d5:
					checkUserCell("e4", "d5");
					break;
				case R.id.d6:
					checkUserCell("e3", "d6");
					break;
				case R.id.d7:
					checkUserCell("e2", "d7");
					break;
				case R.id.d8:
					checkUserCell("e1", "d8");
					break;
				case R.id.e1:
					checkUserCell("d8", "e1");
					break;
				case R.id.e2:
					checkUserCell("d7", "e2");
					break;
				case R.id.e3:
					checkUserCell("d6", "e3");
					break;
				case R.id.e4:
					checkUserCell("d5", "e4");
					break;
				case R.id.e5:
					checkUserCell("d4", "e5");
					break;
				case R.id.e6:
					checkUserCell("d3", "e6");
					break;
				case R.id.e7:
					checkUserCell("d2", "e7");
					break;
				case R.id.e8:
					checkUserCell("d1", "e8");
					break;
				case R.id.f1:
					checkUserCell("c8", "f1");
					break;
				case R.id.f2:
					checkUserCell("c7", "f2");
					break;
				case R.id.f3:
					checkUserCell("c6", "f3");
					break;
				case R.id.f4:
					checkUserCell("c5", "f4");
					break;
				case R.id.f5:
					checkUserCell("c4", "f5");
					break;
				case R.id.f6:
					checkUserCell("c3", "f6");
					break;
				case R.id.f7:
					checkUserCell("c2", "f7");
					break;
				case R.id.f8:
					checkUserCell("c1", "f8");
					break;
				case R.id.g1:
					checkUserCell("b8", "g1");
					break;
				case R.id.g2:
					checkUserCell("b7", "g2");
					break;
				case R.id.g3:
					checkUserCell("b6", "g3");
					break;
				case R.id.g4:
					checkUserCell("b5", "g4");
					break;
				case R.id.g5:
					checkUserCell("b4", "g5");
					break;
				case R.id.g6:
					checkUserCell("b3", "g6");
					break;
				case R.id.g7:
					checkUserCell("b2", "g7");
					break;
				case R.id.g8:
					checkUserCell("b1", "g8");
					break;
				case R.id.h1:
					checkUserCell("a8", "h1");
					break;
				case R.id.h2:
					checkUserCell("a7", "h2");
					break;
				case R.id.h3:
					checkUserCell("a6", "h3");
					break;
				case R.id.h4:
					checkUserCell("a5", "h4");
					break;
				case R.id.h5:
					checkUserCell("a4", "h5");
					break;
				case R.id.h6:
					checkUserCell("a3", "h6");
					break;
				case R.id.h7:
					checkUserCell("a2", "h7");
					break;
				case R.id.h8:
					checkUserCell("a1", "h8");
					break;
			}
		}
	}

	//*************************************************************************************************
	// Жизненный цикл
	@Override
	public void onStop() {
		// останавливаем таймер, если свернули экран
		if (isTimerGoing) {
			// Stopping leaves seconds at its last value above 0, which onPostResume uses to offer
			// a restart when the screen returns.
			stopTimer();
		}
		super.onStop();
	}

	/**
	 * On first launch seconds is 0, and after a finished round onFinish has set it to 0, so the
	 * dialog appears only for a round stopped by onStop. isDialogOpen prevents a repeat while that
	 * dialog is open.
	 */
	@Override
	protected void onPostResume() {
		// Если свернули экран
		if (seconds > 0  && !isDialogOpen) {
			showDialogResume();
		}

		super.onPostResume();
	}

	//*************************************************************************************************
	// Menu;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_info_only, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			case R.id.action_infoExercises:
				// codeSection 13 selects this exercise's section in the shared info dialog.
				showInfoDialog(codeSection);
				return true;
			case R.id.action_selectColorBoard:
				try {
					// A NullPointerException from the board-colour dialog is printed, and the item
					// still counts as handled.
					showChangeChessboardDialog();
				} catch (NullPointerException ex) {
					ex.printStackTrace();
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
