package com.valrovik.hongcangcouplet.module.notecase.entity;

// 钱包账户  提现
public class WithDrawEntity  {
}
