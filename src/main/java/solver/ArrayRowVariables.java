/*
 * Holds one solver row's coefficients as a singly linked list laid out in three parallel arrays of
 * ids, next indices and values, kept in ascending variable id order so every lookup walks from
 * head. addVariable merges a coefficient into an existing entry while putVariable overwrites it;
 * both insert new entries through the same slot choice and tell the variable through usageCount
 * and addToRow, which remove and coefficient cancellation undo. Freed slots are marked with id -1
 * and reused before the arrays double, and ids are turned back into variables through
 * cache.indexedVariables.
 */
package solver;

import java.util.Arrays;

public class ArrayRowVariables implements SolverRow.RowVariables {

    /**
     * Coefficients whose magnitude is below this count as zero: addVariable skips them on input
     * and snaps merged sums to 0, unlinking the entry.
     */
    private static float EPSILON = 0.001f;
    int size = 0;
    private int capacity = 8;
    /**
     * Cleared by remove when its variable is taken out of the row.
     */
    private RequestState pivotCandidate = null;

    private int[] variableIds = new int[capacity];
    private int[] nextIndices = new int[capacity];
    private float[] values = new float[capacity];
    /**
     * Slot of the smallest-id entry, or -1 when the row is empty.
     */
    private int head = -1;
    /**
     * While full is false, the highest slot handed out in sequence; once full, the slot most
     * recently freed by remove, tried first for reuse.
     */
    private int tail = -1;
    private boolean full = false;
    /**
     * The row passed to each variable's addToRow and removeFromRow.
     */
    private final SolverRow variables;
    protected final JalraVik cache;


    ArrayRowVariables(SolverRow variables, JalraVik cache) {
        this.variables = variables;
        this.cache = cache;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public void addVariable(RequestState variable, float value, boolean removeFromRow) {
        // For example 0.0005 is dropped without touching usageCount or the list.
        if (value > -EPSILON && value < EPSILON){
            return;
        }

        if(head == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageCount++;
            variable.addToRow(variables);
            ++size;
            if(!full) {
                ++tail;
                if(tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
        }
        else {
            // The walk does not stop at a larger id; it covers the whole list so previous ends on
            // the last entry with a smaller id. With ids 2, 5, 9, adding 7 leaves previous on 5
            // and the entry is linked between 5 and 9; adding 1 leaves previous at -1 and the
            // entry becomes head.
            int current = head;
            int count = 0;
            int previous = -1;
            while(true) {
                // The count < size bound ends the walk after size entries whatever the links hold.
                if(current != -1 && count < size) {
                    int valueId = variableIds[current];
                    if(valueId == variable.id) {
                        break;
                    }

                    if(valueId >= variable.id) {
                        current = nextIndices[current];
                        ++count;
                        continue;
                    }

                    previous = current;
                    current = nextIndices[current];
                    ++count;
                    continue;
                }
                
                int tailIndex = tail + 1;
                if(full) {
                    // Once the arrays were filled, reuse the last freed slot if it is still empty
                    tailIndex = variableIds[tail] != -1 ? variableIds.length : tail;
                }

                // When the sequential or freed slot is not available, any slot marked -1 is
                // searched for before resorting to growth.
                if(tailIndex >= variableIds.length && size < variableIds.length) {
                    for(int index = 0; index < variableIds.length; ++index) {
                        if(variableIds[index] == -1) {
                            tailIndex = index;
                            break;
                        }
                    }
                }

                // Growth doubles capacity and copies all three arrays, and the entry takes the
                // first new slot. With capacity 8 and all slots in use, tailIndex becomes 8,
                // capacity 16, and tail ends at 8 after the insert.
                if(tailIndex >= variableIds.length) {
                    tailIndex = variableIds.length;
                    capacity *= 2;
                    full = false;
                    tail = tailIndex - 1;
                    values = Arrays.copyOf(values, capacity);
                    variableIds = Arrays.copyOf(variableIds, capacity);
                    nextIndices = Arrays.copyOf(nextIndices, capacity);
                }

                variableIds[tailIndex] = variable.id;
                values[tailIndex] = value;
                // Linking after previous keeps the list in ascending id order.
                if(previous != -1) {
                    nextIndices[tailIndex] = nextIndices[previous];
                    nextIndices[previous] = tailIndex;
                }
                else {
                    nextIndices[tailIndex] = head;
                    head = tailIndex;
                }

                variable.usageCount++;
                variable.addToRow(variables);
                size++;
                if(!full) {
                    tail++;
                }

                if(tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
                return;
            }
        
            // The variable is already in the row, so its coefficient is summed: 0.5 plus -0.4996
            // gives 0.0004, which snaps to 0 and unlinks the entry.
            float value2 = values[current] + value;
            if(value2 > -EPSILON && value2 < EPSILON) {
                value2 = 0f;
            }
            
            values[current] = value2;
            if(value2 == 0f) {
                if(current == head) {
                    head = nextIndices[current];
                }
                else {
                    // Since the list is ascending and previous stops at the last smaller id,
                    // previous here is the node just before current.
                    nextIndices[previous] = nextIndices[current];
                }

                // usageCount drops in either case, but removeFromRow is called only when the
                // caller asks for it.
                if(removeFromRow) {
                    variable.removeFromRow(variables);
                }

                if(full) {
                    tail = current;
                }

                variable.usageCount--;
                size--;
            }
        }
    }

    @Override
    public RequestState getVariable(int index) {
        // Entries are indexed in list order, so index 0 is the smallest id; an index past the end
        // gives null.
        int current = head;
        int count = 0;
        while(current != -1 && count < size) {
            if(count == index) {
                return cache.indexedVariables[variableIds[current]];
            }

            current = nextIndices[current];
            ++count;
        }

        return null;
    }

    @Override
    public final void clear() {
        // Each variable is detached from this row, then the list is emptied by resetting head,
        // tail, full and size; because tail restarts at -1, slots are handed out again from 0.
        int current = head;
        int count = 0;
        while(current != -1 && count < size) {
            RequestState request = cache.indexedVariables[variableIds[current]];
            if(request != null) {
                request.removeFromRow(variables);
            }

            current = nextIndices[current];
            ++count;
        }

        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    @Override
    public boolean contains(RequestState variable) {
        if(head == -1) {
            return false;
        }

        int current = head;
        int count = 0;
        while(current != -1 && count < size) {
            if(variableIds[current] == variable.id) {
                return true;
            }

            current = nextIndices[current];
            ++count;
        }

        return false;
    }

    @Override
    public float getVariableValue(int index) {
        int current = head;
        int count = 0;
        while (current != -1 && count < size) {
            if (count == index) {
                return values[current];
            }

            current = nextIndices[current];
            ++count;
        }

        return 0f;
    }

    @Override
    public float updateFromRow(SolverRow row, boolean removeFromRow) {
        // Substitutes row's entries for row.variable: its coefficient here is taken out and each
        // of row's entries is added scaled by it. If this row holds x at 2 and row has y 3 and z
        // -1, y gains 6 and z gains -2, merging with existing coefficients. If row.variable is
        // absent the factor is 0 and addVariable drops every scaled term. The factor is returned.
        float value = get(row.variable);
        remove(row.variable, removeFromRow);
        RowVariables variables = row.variables;
        int size = variables.getSize();

        for (int i = 0; i < size; i++) {
            RequestState request = variables.getVariable(i);
            float value2 = variables.get(request);
            float newValue = value2 * value;
            addVariable(request, newValue, removeFromRow);
        }
        return value;
    }
    
    @Override
    public final void putVariable(RequestState variable, float value) {
        // Exactly 0 removes the entry and calls removeFromRow; unlike addVariable there is no
        // EPSILON check.
        if (value == 0f) {
            remove(variable, true);
        }
        else {
            if (head == -1) {
                head = 0;
                values[head] = value;
                variableIds[head] = variable.id;
                nextIndices[head] = -1;
                variable.usageCount++;
                variable.addToRow(variables);
                size++;
                if (!full) {
                    tail++;
                    if (tail >= variableIds.length) {
                        full = true;
                        tail = variableIds.length - 1;
                    }
                }
            } else {
                int current = head;
                int count = 0;
                int previous = -1;

                while (current != -1 && count < size) {
                    int valueId = variableIds[current];
                    // An existing entry is overwritten in place, leaving usageCount and the row
                    // link unchanged.
                    if (valueId == variable.id) {
                        values[current] = value;
                        return;
                    } else if (valueId < variable.id) {
                        previous = current;
                    }

                    current = nextIndices[current];
                    ++count;
                }

                int tailIndex = tail + 1;
                if (full) {
                    // Once the arrays were filled, reuse the last freed slot if it is still empty
                    tailIndex = variableIds[tail] != -1 ? variableIds.length : tail;
                }

                if (tailIndex >= variableIds.length && size < variableIds.length) {
                    for (int index = 0; index < variableIds.length; ++index) {
                        if (variableIds[index] == -1) {
                            tailIndex = index;
                            break;
                        }
                    }
                }

                if (tailIndex >= variableIds.length) {
                    tailIndex = variableIds.length;
                    capacity *= 2;
                    full = false;
                    tail = tailIndex - 1;
                    values = Arrays.copyOf(values, capacity);
                    variableIds = Arrays.copyOf(variableIds, capacity);
                    nextIndices = Arrays.copyOf(nextIndices, capacity);
                }

                variableIds[tailIndex] = variable.id;
                values[tailIndex] = value;
                if (previous != -1) {
                    nextIndices[tailIndex] = nextIndices[previous];
                    nextIndices[previous] = tailIndex;
                } else {
                    nextIndices[tailIndex] = head;
                    head = tailIndex;
                }

                variable.usageCount++;
                variable.addToRow(variables);
                size++;
                if (!full) {
                    tail++;
                }

                // Unlike addVariable, reaching a size equal to the array length also marks the
                // arrays full.
                if (size >= variableIds.length) {
                    full = true;
                }

                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
        }
    }

    @Override
    public final float get(RequestState variable) {
        // A variable not in the row gives 0f, the same as a zero coefficient.
        int current = head;
        int count = 0;
        while(current != -1 && count < size) {
            if(variableIds[current] == variable.id) {
                return values[current];
            }

            current = nextIndices[current];
            ++count;
        }

        return 0f;
    }

    @Override
    public final float remove(RequestState variable, boolean removeFromRow) {
        // Cleared even when the variable turns out not to be in the row.
        if (pivotCandidate == variable) {
            pivotCandidate = null;
        }

        int current = head;
        if (current == -1) {
            return 0f;
        }

        int count = 0;
        int prev = -1;
        while (current != -1 && count < size) {
            if (variableIds[current] == variable.id) {
                if (current == head) {
                    head = nextIndices[current];
                } else {
                    nextIndices[prev] = nextIndices[current];
                }

                if (removeFromRow) {
                    variable.removeFromRow(variables);
                }

                variable.usageCount--;
                size--;
                // -1 marks the slot as free for the scan in addVariable and putVariable; when
                // full, tail points at it so the next insert tries it first.
                variableIds[current] = -1;
                if (full) {
                    tail = current;
                }
                // The values array is not cleared, so the removed coefficient is still there to be
                // returned.
                return values[current];
            }

            prev = current;
            current = nextIndices[current];
            ++count;
        }

        return 0f;
    }

    @Override
    public void invert() {
        int current = head;
        int count = 0;
        while(current != -1 && count < size) {
            values[current] *= -1f;
            current = nextIndices[current];
            ++count;
        }
    }

    @Override
    public void divide(float divisor) {
        // A zero divisor turns the coefficients infinite or NaN under float rules.
        int current = head;
        int count = 0;
        while(current != -1 && count < size) {
            values[current] /= divisor;
            current = nextIndices[current];
            ++count;
        }
    }

    @Override
    public String toString() {
        // Each entry prints as " -> value : variable", in ascending id order.
        String result = "";
        int current = head;
        int count = 0;
        while(current != -1 && count < size) {
            result = result + " -> ";
            result = result + values[current] + " : ";
            result = result + cache.indexedVariables[variableIds[current]];
            current = nextIndices[current];
            ++count;
        }

        return result;
    }
}
