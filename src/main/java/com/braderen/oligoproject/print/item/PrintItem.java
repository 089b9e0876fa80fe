/*
 * Stores six independent string slots and six independent int slots, each with its own getter and
 * setter pair and no checks or links between slots. The owner reference is fixed at construction,
 * and after that callers may fill or read the slots in any order.
 */
package com.braderen.oligoproject.print.item;

/**
 * Holds six text slots and six number slots, read and written one by one.
 */
class PrintItem
{
  /**
   * An int can't be null, so -1 is the only sign that a number slot is unset, and a caller who
   * stores -1 makes a set slot look unset.
   */
  int number1;
  int number2;
  int number3;
  int number4;
  int number5;
  int number6;

  String text1;
  String text2;
  String text3;
  String text4;
  String text5;
  String text6;

  /**
   * Kept from the constructor but not read in this class.
   */
  final PrintItemTable owner;

  /**
   * Nothing here checks owner, so a null owner is stored as given.
   */
  public PrintItem(final PrintItemTable owner)
  {
    this.owner = owner;

    // -1 marks a number that was never set. The text slots start as null instead.
    number1 = -1;
    number2 = -1;
    number3 = -1;
    number4 = -1;
    number5 = -1;
    number6 = -1;
  }

  public String getText1()
  {
    return text1;
  }

  public int getNumber1()
  {
    return number1;
  }

  public String getText2()
  {
    return text2;
  }

  public int getNumber2()
  {
    return number2;
  }

  public String getText3()
  {
    return text3;
  }

  public int getNumber3()
  {
    return number3;
  }

  public String getText4()
  {
    return text4;
  }

  public int getNumber4()
  {
    return number4;
  }

  public String getText5()
  {
    return text5;
  }

  public int getNumber5()
  {
    return number5;
  }

  public String getText6()
  {
    return text6;
  }

  public int getNumber6()
  {
    return number6;
  }

  /**
   * Passing null puts a text slot back to its initial unset state.
   */
  public void setText1(String text1)
  {
    this.text1 = text1;
  }

  /**
   * Any int is accepted, including negatives, so setNumber1(-1) resets the slot to unset.
   */
  public void setNumber1(int number1)
  {
    this.number1 = number1;
  }

  public void setText2(String text2)
  {
    this.text2 = text2;
  }

  public void setNumber2(int number2)
  {
    this.number2 = number2;
  }

  public void setText3(String text3)
  {
    this.text3 = text3;
  }

  public void setNumber3(int number3)
  {
    this.number3 = number3;
  }

  public void setText4(String text4)
  {
    this.text4 = text4;
  }

  public void setNumber4(int number4)
  {
    this.number4 = number4;
  }

  public void setText5(String text5)
  {
    this.text5 = text5;
  }

  public void setNumber5(int number5)
  {
    this.number5 = number5;
  }

  public void setText6(String text6)
  {
    this.text6 = text6;
  }

  /**
   * Like the other number setters, this does no range check.
   */
  public void setNumber6(int number6)
  {
    this.number6 = number6;
  }
}
