/*
 * Converts an infix arithmetic string using + - × ÷ and parentheses into comma-separated postfix,
 * then evaluates that postfix step by step. toPostfix splits the input into number runs and
 * operators and reorders them with an operator stack ranked by operatorPriority. It then joins the
 * tokens with join. solve walks those tokens with an operand stack, hands each operation to an
 * Operation from OperationFactory, and records every step as a SolutionBean. The priority map is
 * the only shared state and is read-only after class load.
 */
package ads;

import com.jp.a24point.bean.SolutionBean;

import calc.Operation;
import calc.OperationFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressionSolver {
    /**
     * Map from operator character to priority. ')' has no entry and is never looked up.
     */
    private final static Map<Character, Integer> operatorPriority;

    //运算符优先级
    static {
        operatorPriority = new HashMap<>();
        operatorPriority.put('-', 1);
        operatorPriority.put('+', 1);
        operatorPriority.put('×', 2);
        operatorPriority.put('÷', 2);
        // '(' gets the lowest priority so the popping loop in toPostfix stops at an open
        // parenthesis instead of emitting it.
        operatorPriority.put('(', 0);
    }

    /**
     * 运用逆波兰表达式算法求解
     *
     * @param postfix 以逗号分隔的后缀表达式
     * @return solutionsList 计算过程
     */
    public List solve(String postfix) {
        //按规则分割后缀表达式
        String expressions[] = postfix.split(",");
        //运算数栈
        List<String> operands = new ArrayList<>();
        //保存计算过程
        List solutionsList = new ArrayList();
        // Each operator consumes the top two operands and pushes one result, so a well-formed
        // postfix string leaves one value and yields one SolutionBean per operator. An operator
        // that finds fewer than two operands makes remove throw IndexOutOfBoundsException.
        for (int i = 0; i < expressions.length; i++) {
            int operandsSize = operands.size();
            switch (expressions[i]) {
                case "+":
                    //实例化一个加法运算
                    Operation addition = OperationFactory.create("+");
                    //取出运算数
                    addition.operandA = operands.remove(operandsSize - 2);
                    addition.operandB = operands.remove(operandsSize - 2);
                    String result = addition.compute();
                    //结果重新入栈
                    operands.add(result);
                    //保存答案
                    SolutionBean solutionAdd = new SolutionBean();
                    solutionAdd.setOperatorNumberA(addition.operandA);
                    solutionAdd.setOperatorNumberB(addition.operandB);
                    solutionAdd.setOperator("+");
                    solutionAdd.setResult(result);
                    solutionsList.add(solutionAdd);
                    break;
                case "-":
                    Operation reduce = OperationFactory.create("-");

                    reduce.operandA = operands.remove(operandsSize - 2);
                    reduce.operandB = operands.remove(operandsSize - 2);
                    operands.add(reduce.compute());
                    //保存答案
                    SolutionBean solutionReduce = new SolutionBean();
                    solutionReduce.setOperatorNumberA(reduce.operandA);
                    solutionReduce.setOperatorNumberB(reduce.operandB);
                    solutionReduce.setOperator("-");
                    solutionReduce.setResult(reduce.compute());
                    solutionsList.add(solutionReduce);
                    break;
                case "×":
                    // The postfix token is × but the factory is asked for "*"; division below
                    // likewise maps ÷ to "/", while the bean keeps the displayed symbol.
                    Operation mul = OperationFactory.create("*");

                    mul.operandA = operands.remove(operandsSize - 2);
                    mul.operandB = operands.remove(operandsSize - 2);
                    operands.add(mul.compute());
                    //保存答案
                    SolutionBean solutionMul = new SolutionBean();
                    solutionMul.setOperatorNumberA(mul.operandA);
                    solutionMul.setOperatorNumberB(mul.operandB);
                    solutionMul.setOperator("×");
                    solutionMul.setResult(mul.compute());
                    solutionsList.add(solutionMul);
                    break;
                case "÷":
                    Operation div = OperationFactory.create("/");

                    div.operandA = operands.remove(operandsSize - 2);
                    div.operandB = operands.remove(operandsSize - 2);
                    operands.add(div.compute());
                    //保存结果
                    SolutionBean solutionDiv = new SolutionBean();
                    solutionDiv.setOperatorNumberA(div.operandA);
                    solutionDiv.setOperatorNumberB(div.operandB);
                    solutionDiv.setOperator("÷");
                    solutionDiv.setResult(div.compute());
                    solutionsList.add(solutionDiv);
                    break;
                // Any other token, letters included, is pushed as an operand string without being
                // parsed here.
                default:
                    operands.add(expressions[i]);
                    break;
            }
        }
        return solutionsList;
    }

    /**
     * 按规则拼接字符串
     *
     * @param arr       栈
     * @param separator 分隔符
     * @return String
     */
    public String join(List arr, char separator) {
        // Appends every element followed by the separator, then cuts off the final separator:
        // ["1","2","+"] with ',' becomes "1,2,+," and then "1,2,+". An empty list makes
        // substring(0, -1) throw StringIndexOutOfBoundsException.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < arr.size(); i++) {
            stringBuilder.append(arr.get(i));
            stringBuilder.append(separator);
        }
        return stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
    }

    /**
     * 把中缀表达式转换为后缀表达式(逆波兰表达式)
     *
     * @param expression 用户输入算式有加减乘除括号
     * @return String 以逗号分隔的后缀表达式
     */
    public String toPostfix(String expression) {
        List list = new ArrayList();
        List<Character> stackList = new ArrayList<>();
        //当前数字已读入的字符个数
        int lastNumIndex = 0;

        /*
         * 中缀表达式转换为后缀表达式(逆波兰表达式)
         * 解析用户输入
         * 第一步、把运算符和运算数分开
         * 第二步、判断该运算符在运算符栈(stackList)中允不允许入栈
         * */
        char[] infix = expression.trim().toCharArray();

        // Digits, letters and '.' are not copied one by one: lastNumIndex counts how many have
        // been seen in a row, and the run is cut out of infix when a space, an operator or the end
        // of input ends it. For "12+3", reaching '+' at index 2 with a count of 2 copies indices 0
        // to 2, giving "12".
        for (int i = 0; i < infix.length; i++) {
            //如果是数字或字母,先计数,遇到分隔符时再整体存入表达式列表(list)
            //这里用++只是为了得到这次字符的尾部索引
            if (Character.isDigit(infix[i]) || Character.isLetter(infix[i]) ||
                    //支持浮点数
                    (infix[i] == '.')) {
                lastNumIndex++;
            } else if (Character.isSpaceChar(infix[i])) {
                //如果是空白符
                if (lastNumIndex > 0) {
                    //Arrays.copyOfRange(infix,i-lastNumIndex,i) 按范围取出完整数字
                    String postStr = String.valueOf(Arrays.copyOfRange(infix, i - lastNumIndex, i));
                    list.add(postStr);
                    //完成一次入栈操作，归0
                    lastNumIndex = 0;
                }
                continue;
            } else if ("+-×÷()".indexOf(infix[i]) != -1) {
                //如果是运算符，先把之前读入的数字存入表达式列表(list)
                if (lastNumIndex > 0) {
                    String postStr = String.valueOf(Arrays.copyOfRange(infix, i - lastNumIndex, i));
                    list.add(postStr);
                    lastNumIndex = 0;
                }
                //如果操作符为左括号（则直接入栈
                if (infix[i] == '(') {
                    stackList.add(infix[i]);
                    continue;
                } else {
                    //操作符为非左括号
                    //先判断栈是否为空
                    if (!stackList.isEmpty()) {
                        //定位到栈尾
                        int stackEnd = stackList.size() - 1;
                        //这里考虑在输入“右括号”之后
                        // 需要一次性把栈内左括号之后的所有操作符存入表达式列表(list)
                        while (stackEnd >= 0 && infix[i] == ')' && stackList.get(stackEnd) != '(') {
                            // On ')' operators are popped into the output until the matching '('
                            // is on top; for "(1+2)" this emits "+" and leaves only '('.
                            list.add(String.valueOf(stackList.remove(stackEnd)));
                            //栈顶指针左移
                            stackEnd--;
                        }
                        //非右括号时与栈内的符号比较优先级
                        for (; stackEnd >= 0 && infix[i] != ')'; stackEnd--) {
                            //从栈的尾部找起，找到一个优先级等于或高于新操作符时，
                            // 把该操作符从符号栈存入表达式列表
                            //如果栈尾操作符的优先级< 新操作符，保持原状入新操作符
                            if (operatorPriority.get(stackList.get(stackEnd)) < operatorPriority.get(infix[i])) {
                                // The scan stops at the first lower-priority operator or at '('
                                // (priority 0), after moving out everything above it with equal or
                                // higher priority. With a stack ['+'] and a new '×' nothing pops;
                                // with ['×'] and a new '+' the '×' is emitted first.
                                break;
                            }
                            list.add(String.valueOf(stackList.remove(stackEnd)));
                        }
                    }
                    // After the ')' loop the top is the matching '(', so removing the last element
                    // discards it and the parenthesis pair never reaches the output.
                    if (infix[i] != ')') {
                        //该操作符直接入栈
                        stackList.add(infix[i]);
                    } else {
                        //如果遇到右括号，括号之间的操作符已存入表达式列表
                        //去除左括号
                        stackList.remove(stackList.size() - 1);
                    }
                }
            }
            //处理最后的算式字符——存入表达式列表(list)
            if (i == infix.length - 1) {
                // This flush must include the current character, so the range is one further right
                // than the flushes above. For "1+23" at i=3 with a count of 2 it copies indices 2
                // to 4, giving "23".
                if (lastNumIndex > 0) {
                    String postStr = String.valueOf(Arrays.copyOfRange(infix,
                            i - lastNumIndex + 1, i + 1));
                    list.add(postStr);
                    //完成一次入栈操作，归0
                    lastNumIndex = 0;
                }
                //当i是最后一个字符，需要把操作符栈尾部内剩余的操作符存入表达式列表
                for (int j = stackList.size() - 1; j >= 0; j--) {
                    // Remaining operators are popped from the top down, so higher-priority ones
                    // stacked above lower ones come out first; "(1+2)×3" ends as "1,2,+,3,×".
                    list.add(String.valueOf(stackList.remove(j)));
                }
            }
        }
        return join(list, ',');
    }

}
