package com.eb.poker2;

import c.e.a.m;

public class MyJobService extends m {

}
