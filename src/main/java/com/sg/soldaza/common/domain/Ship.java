package com.sg.soldaza.common.domain;

//配送方式
public class Ship {
}
