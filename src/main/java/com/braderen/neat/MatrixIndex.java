package com.braderen.neat;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a rows x columns grid. Cell [i][j] says whether lists[j] has an element at index i.
 */
public class MatrixIndex {

	// members
	private int rows; // rowCount
	private int columns; // colCount
	private List[] lists;

	// organized matrix
	private int[][] matrix;

	// constants
	final int rowCount;
	final int colCount;

	// max List Size
	int maxListSize;
	
	// constructor
	public MatrixIndex(int rowCount, List[] lists, int maxSize) {
		
		rows = rowCount;
		columns = lists.length;
		this.lists = lists;
		
		this.rowCount = rows;
		this.colCount = columns;
		
		computeMaxSize();
		fillIndices();
	}

	/**
	 * maxListSize is at least 1 even when every list is empty, and it does not size the matrix.
	 * Each list must be an ArrayList or the cast throws.
	 */
	public void computeMaxSize() {
		// find matrix size
		maxListSize = 1;
		for (int i = 0; i < columns; i++) {
			ArrayList list = (ArrayList) lists[i];
			if (list.size() > maxListSize) {
				maxListSize = list.size();
			}
		}
		
		// initialize matrix
		matrix = new int[rows][columns];
	}
	
	public void fillIndices() {
		for (int i = 0; i < rows; i++) {		// for each row
			for (int j = 0; j < columns; j++) {	// and each column
				
				ArrayList positionList = (ArrayList) lists[j];
				
				// if there is a key at 'i' in 
				// list at position j, store i
				// else store -1
				if (positionList.size() > i) {
					// The cell holds the row index i itself, not the element. It is -1 when list j
					// has i or fewer elements.
					matrix[i][j] = i;
				} else {
					matrix[i][j] = -1;
				}
			}
		}
	}

	public int[][] getMatrix() {
		return matrix;
	}

	// TBD
	public void reset() {
		
	}
}
