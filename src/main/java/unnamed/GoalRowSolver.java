/*
 * Goal row of a linear solver: it keeps a count-bounded array of variables, each with nine
 * strength coefficients compared from index 8 down, and picks pivots from them. updateFromRow
 * substitutes a row into the goal, and addVariable and removeVariable keep the array and each
 * variable's inGoal flag in step, all through one shared cursor.
 */
package unnamed;

import java.util.Arrays;

public final class GoalRowSolver extends SolverRow
{

	/**
	 * Scratch cursor whose variable each method points at the entry it reads; updateFromRow also
	 * removes emptied variables through its owner.
	 */
	public WakeLockManager cursor;
	public int count;
	public SolverVariable[] variables;
	public SolverVariable[] sortedVariables;

	@Override
	public final SolverVariable pickPivot(boolean[] zArr) {
		int i = 0;
		int i2 = -1;
		while (i < this.count) {
			SolverVariable solverVariable = this.variables[i];
			if (!zArr[solverVariable.id]) {
				this.cursor.variable = solverVariable;
				boolean chosen = false;
				if (i2 == -1) {
					// Take the first variable whose highest non-zero strength is negative.
					int i3 = 8;
					while (i3 >= 0) {
						float f = ((SolverVariable) this.cursor.variable).coefficients[i3];
						// Example: coefficients all zero except -1 at index 8 are chosen; +1 at
						// index 2 with -5 at index 0 is not, since +1 is met first; all zeros are
						// not.
						if (f > 0.0f) {
							break;
						} else if (f < 0.0f) {
							chosen = true;
							break;
						} else {
							i3--;
						}
					}
				} else {
					// Take the variable if it is smaller than the current pick at the highest differing strength.
					SolverVariable solverVariable2 = this.variables[i2];
					int i4 = 8;
					while (i4 >= 0) {
						float f = solverVariable2.coefficients[i4];
						float f2 = ((SolverVariable) this.cursor.variable).coefficients[i4];
						if (f2 == f) {
							i4--;
						} else {
							// Example: candidate -2 against the current pick's -1 at index 8
							// becomes the new pick; equal vectors keep the earlier pick.
							chosen = f2 < f;
							break;
						}
					}
				}
				if (chosen) {
					i2 = i;
				}
			}
			i++;
		}
		if (i2 == -1) {
			return null;
		}
		return this.variables[i2];
	}

	@Override
	public final boolean isEmpty() {
		return this.count == 0;
	}

	@Override
	public final String toString() {
		String str = " goal -> (" + this.constant + ") : ";
		for (int i = 0; i < this.count; i++) {
			this.cursor.variable = this.variables[i];
			str = str + this.cursor + " ";
		}
		return str;
	}

	public GoalRowSolver(ViewGroupHelper cache) {
		super(cache);
	}

	@Override
	public final void updateFromRow(LinearSystem linearSystem, SolverRow solverRow, boolean z) {
		SolverVariable solverVariable = solverRow.variable;
		if (solverVariable != null) {
			float[] fArr = solverVariable.coefficients;
			RowVariableSet tendsToZeroArrayOfKeys = solverRow.rowVariables;
			int currentSize = tendsToZeroArrayOfKeys.size();
			for (int i = 0; i < currentSize; i++) {
				SolverVariable var = tendsToZeroArrayOfKeys.getVariable(i);
				float value = tendsToZeroArrayOfKeys.getValue(i);
				this.cursor.variable = var;
				if (var.inGoal) {
					boolean z3 = true;
					for (int i2 = 0; i2 < 9; i2++) {
						float[] fArr2 = ((SolverVariable) this.cursor.variable).coefficients;
						// Example: 0.5 plus 0.25 times -2 gives 0, snapped to zero; if all nine
						// end near zero the variable leaves the goal.
						float f = fArr2[i2] + (fArr[i2] * value);
						fArr2[i2] = f;
						if (Math.abs(f) < 0.0001f) {
							((SolverVariable) this.cursor.variable).coefficients[i2] = 0.0f;
						} else {
							z3 = false;
						}
					}
					if (z3) {
						((GoalRowSolver) this.cursor.owner).removeVariable((SolverVariable) this.cursor.variable);
					}
				} else {
					// A variable not yet in the goal has its coefficients overwritten with the
					// scaled values, then is added.
					for (int i3 = 0; i3 < 9; i3++) {
						float f2 = fArr[i3];
						if (f2 != 0.0f) {
							float f3 = f2 * value;
							float f4 = Math.abs(f3) < 0.0001f ? 0.0f : f3;
							((SolverVariable) this.cursor.variable).coefficients[i3] = f4;
						} else {
							((SolverVariable) this.cursor.variable).coefficients[i3] = 0.0f;
						}
					}
					addVariable(var);
				}
				this.constant += solverRow.constant * value;
			}
			removeVariable(solverVariable);
		}
	}

	public final void addVariable(SolverVariable solverVariable) {
		int i;
		// When full, the array doubles and the scratch sort array is rebuilt at twice the new
		// size.
		if (this.count + 1 > this.variables.length) {
			SolverVariable[] solverVariableArr = this.variables;
			SolverVariable[] solverVariableArr2 = (SolverVariable[]) Arrays.copyOf(solverVariableArr, solverVariableArr.length * 2);
			this.variables = solverVariableArr2;
			this.sortedVariables = (SolverVariable[]) Arrays.copyOf(solverVariableArr2, solverVariableArr2.length * 2);
		}
		SolverVariable[] solverVariableArr3 = this.variables;
		int i2 = this.count;
		solverVariableArr3[i2] = solverVariable;
		this.count = i2 + 1;
		// Re-sorts only when the new id is below the previous last id, so ascending appends skip
		// the sort; example: ids 2, 5, then 3 sorts all three.
		if (this.count > 1 && solverVariableArr3[i2 - 1].id > solverVariable.id) {
			int i3 = 0;
			int i4 = 0;
			while (true) {
				i = this.count;
				if (i4 >= i) {
					break;
				}
				this.sortedVariables[i4] = this.variables[i4];
				i4++;
			}
			Arrays.sort(this.sortedVariables, 0, i, new FileNameComparator(18));
			while (i3 < this.count) {
				this.variables[i3] = this.sortedVariables[i3];
				i3++;
			}
		}
		solverVariable.inGoal = true;
		solverVariable.addToGoal(this);
	}

	/**
	 * Removes the first identical entry by shifting later ones left, keeping their order; a
	 * variable not found is left unchanged, inGoal included.
	 */
	public final void removeVariable(SolverVariable solverVariable) {
		for (int i = 0; i < this.count; i++) {
			if (this.variables[i] == solverVariable) {
				int i2 = i;
				while (true) {
					int i3 = this.count;
					if (i2 < i3 - 1) {
						SolverVariable[] solverVariableArr = this.variables;
						int i4 = i2 + 1;
						solverVariableArr[i2] = solverVariableArr[i4];
						i2 = i4;
					} else {
						this.count = i3 - 1;
						solverVariable.inGoal = false;
						return;
					}
				}
			}
		}
	}
}
